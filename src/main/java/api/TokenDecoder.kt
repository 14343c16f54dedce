package api

import android.util.Base64

import com.google.gson.Gson

object TokenDecoder
{
    // Any failure returns the input unchanged. The last array element is base64 of space-separated
    // integers, used to order the other elements before they are joined and decoded.
    fun decode2(encrypted: String): String
    {
        try
        {
            val gson = Gson()
            var decoded = String(Base64.decode(encrypted, Base64.URL_SAFE)).ifEmpty { "[]" }
            val map = gson.fromJson(decoded, Array<String>::class.java).toList()
            val order = String(Base64.decode(map.last(), Base64.URL_SAFE)).split(" ").map { it.toInt() }

            decoded = String(Base64.decode(map.dropLast(1).sortedWith(OrderComparator(order, map.dropLast(1))).joinToString(""), Base64.URL_SAFE))

            return decoded
        }
        catch (exception: Exception)
        {
            return encrypted
        }
    }
}

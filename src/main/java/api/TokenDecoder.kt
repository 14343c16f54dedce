/*
 * Decodes a URL-safe Base64 JSON array of strings. Its last entry holds space-separated integers
 * that OrderComparator uses to reorder the other entries, which are then joined and
 * Base64-decoded. Any failure returns the input unchanged.
 */
package api

import android.util.Base64

import com.google.gson.Gson

object TokenDecoder
{
    fun decode(encrypted: String): String
    {
        try
        {
            val gson = Gson()
            val decoded = String(Base64.decode(encrypted, Base64.URL_SAFE)).ifEmpty { "[]" }
            val parts = gson.fromJson(decoded, Array<String>::class.java).toList()
            val order = String(Base64.decode(parts.last(), Base64.URL_SAFE)).split(" ").map { it.toInt() }

            return String(Base64.decode(parts.dropLast(1).sortedWith(OrderComparator(order, parts.dropLast(1))).joinToString(""), Base64.URL_SAFE))
        }
        catch (exception: Exception)
        {
            return encrypted
        }
    }
}

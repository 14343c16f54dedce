/*
 * Builds an access token by encrypting a JSON object with RSA-OAEP (SHA-512) and Base64-encoding
 * the result without line wraps. The JSON object holds appId, the URL-encoded userId, the service
 * value and the current time in milliseconds. The key is decoded once at construction, so appId
 * and userId must be set before buildToken is called.
 */
package api

import android.util.Base64

import java.net.URLEncoder
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Date

import javax.crypto.Cipher

import org.json.JSONObject

class RequestSigner(secret: String) {
    private val service: Service = Service.ACCESS
    var appId: String? = null
    var userId: String? = null

    /**
     * The secret passes through TokenDecoder first, then Base64, to give X.509 key bytes.
     */
    private val publicKey: ByteArray = Base64.decode(TokenDecoder.decode(secret), Base64.DEFAULT)

    /**
     * Build the token based on the provided public key
     * @return String
     */
    fun buildToken(): String
    {
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(this.publicKey))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-512andMGF1Padding")

        cipher.init(Cipher.ENCRYPT_MODE, publicKey)

        val signed = JSONObject().apply {
            // The !! assertions throw if either id is still null.
            this.put("m", this@RequestSigner.appId!!)
            this.put("u", URLEncoder.encode(this@RequestSigner.userId!!, "UTF-8"))
            this.put("s", this@RequestSigner.service.value)
            this.put("t", Date().time)
        }

        return Base64.encodeToString(cipher.doFinal(signed.toString().toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}

package api

import network.NetworkClient

import okhttp3.Request
import okhttp3.Response

@Suppress("BlockingMethodInNonBlockingContext")
class NetworkCall(private val client: NetworkClient, private val request: Request) {
    /**
     * Returns null both for a non-2xx response and for any thrown exception.
     */
    fun execute(): Response?
    {
        var response: Response? = null

        try
        {
            response = this.client.httpClient.newCall(this.request).execute()
            if (!response.isSuccessful)
            {
                val failed = response
                response = null
                // peekBody copies the body without consuming the response, which is closed once
                // logged, even if the read fails.
                failed.use { this.client.logger.warn(it.peekBody(Long.MAX_VALUE).string(), "NETWORK") }
            }
        }
        catch (exception: Exception)
        {
            this.client.logger.error(exception.message ?: exception.toString(), "NETWORK")
        }

        return response
    }
}

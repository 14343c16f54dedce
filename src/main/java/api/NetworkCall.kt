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
                // peekBody copies the body without consuming the response.
                this.client.logger.warn(response.peekBody(Long.MAX_VALUE).string(), "NETWORK")
                response = null
            }
        }
        catch (exception: Exception)
        {
            this.client.logger.error(exception.message ?: exception.toString(), "NETWORK")
        }

        return response
    }
}

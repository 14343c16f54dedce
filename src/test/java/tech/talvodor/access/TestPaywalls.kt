package tech.talvodor.access

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.security.KeyPairGenerator
import java.util.Base64

/**
 * A key pair, its public key in the secret's format, and a MockWebServer that answers the
 * paywall request with the paywall set for the requested page type.
 */
object TestPaywalls {
    /**
     * Generated once per test run and shared by every test. The private key decrypts what the SDK
     * signs with secret.
     */
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()!!

    /** The public key as the service hands it out: base64 chunks stored out of order, then the order. */
    val secret: String = run {
        val url = Base64.getUrlEncoder()
        val joined = url.encodeToString(Base64.getEncoder().encodeToString(keys.public.encoded).toByteArray())
        // The chunk size of length / 3 + 1 always gives at most three chunks. For example, 400
        // characters give chunks of 134, 134 and 132.
        val chunks = joined.chunked(joined.length / 3 + 1)
        // For three chunks the order reads "2 1 0", matching the reversed list.
        val order = chunks.indices.reversed().joinToString(" ")
        url.encodeToString(JSONArray(chunks.reversed() + url.encodeToString(order.toByteArray())).toString().toByteArray())
    }

    const val BASIC = """{"action":"subscription","actionName":"Premium","originalAction":"subscription","contextType":"content","contextValue":"premium","styles":{"layout":"basic"}}"""
    const val RELEASE = """{"action":"unlock","actionName":"Free","originalAction":"unlock","contextType":"content","contextValue":"free","styles":{}}"""

    fun advanced(blocks: String) = """{"action":"form","actionName":"Register","originalAction":"form","contextType":"advanced","contextValue":"premium","styles":{"layout":"advanced","advanced":{"backgroundColor":"#FFFFFF","content":$blocks}}}"""

    /** Answers POST /paywall with paywalls[type of the body] (404 without one) and /events with 200. */
    fun server(paywalls: Map<String, String>): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path == "/events") return MockResponse()
                // The body is read from a clone so that tests can still read it after takeRequest.
                val type = JSONObject(request.body.clone().readUtf8()).optString("type")
                return paywalls[type]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
    }

    fun access(server: MockWebServer, vararg settings: Pair<String, Any?>) = Access(
        AccessConfig(mapOf("apiUrl" to server.url("/").toString().trimEnd('/'), "appId" to "app", "secret" to secret, "customReaderId" to "reader") + settings)
    )
}

/**
 * Fails after 10 seconds. Matching on a substring finds text inside longer nodes.
 */
fun ComposeTestRule.waitForText(text: String) = waitUntil(10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits for a condition that the main looper makes true, idling it between checks. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(10_000) { waitForIdle(); condition() }

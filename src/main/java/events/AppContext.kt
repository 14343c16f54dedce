package events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.NetworkCall
import api.RequestSigner
import app.net.headers.DefaultHeaders
import app.paywall.PaywallEventSender
import app.paywall.PaywallManager
import com.google.gson.GsonBuilder
import deserializers.BlockItemDeserializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import state.PaywallState
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer
import tech.talvodor.commons.oak.data.BlockItem

/**
 * The last paywall response received for a page.
 */
data class PaywallResult(val response: PaywallResponse)

/**
 * The ViewModel behind one paywall: it fetches the paywall of its page type as soon as it is
 * made. Until the answer comes, the response is "disabled", which shows and releases nothing.
 */
class AppContext(val state: PaywallState, val app: PaywallManager) : ViewModel() {
    /**
     * Starts as "disabled" so collectors never see a missing response; if the fetch gets no body,
     * it stays so.
     */
    val responseFlow = MutableStateFlow(PaywallResult(PaywallResponse(action = "disabled")))
    /**
     * Empty until a response arrives, and when a response has no advanced content.
     */
    val contentFlow = MutableStateFlow<List<BlockItem>>(emptyList())

    /** Signs every request of this paywall; the secret is decoded once, on first use. */
    private val signer by lazy {
        // secret and appId must be Strings; otherwise these casts throw on the first request.
        RequestSigner(state.config.get("secret") as String).apply {
            appId = state.config.get("appId") as String
            userId = state.config.get("customReaderId") as String? ?: ""
        }
    }

    init {
        viewModelScope.launch {
            val body = JSONObject()
                .put("type", state.config.get("pageType"))
                .put("context", JSONArray(state.config.get("context") as List<*>? ?: emptyList<Any?>()))
                .put("rid", state.config.get("customReaderId") as String? ?: "")
                .put("cookiesEnabled", state.config.get("cookiesEnabled"))
                .put("forceWidget", state.config.get("forceWidget"))
            // The call runs off the main thread; a null response or null body ends the fetch here.
            val json = withContext(Dispatchers.IO) {
                NetworkCall(state.client, request("paywall", body)).execute()?.use { it.body?.string() }
            } ?: return@launch
            val gson = GsonBuilder().registerTypeAdapter(BlockItem::class.java, BlockItemDeserializer(AccessBlockDeserializer())).create()
            val response = gson.fromJson(json, PaywallResponse::class.java)
            // Content is set before the response, so a collector of responseFlow finds the blocks
            // already in place.
            contentFlow.value = response.styles.advanced?.content ?: emptyList()
            responseFlow.value = PaywallResult(response)
        }
    }

    /**
     * Tracks an event of the paywall; click tells a reader's click from a view.
     */
    fun onEvent(data: Map<*, *>, click: Boolean) {
        viewModelScope.launch {
            // A "click" key already in data is overwritten by the click flag.
            PaywallEventSender(this@AppContext, JSONObject(data).put("click", click))
        }
    }

    /**
     * A POST of body to the service's path, with the default headers and a token signed for the
     * app and reader.
     */
    internal fun request(path: String, body: JSONObject): Request {
        // path is appended after a slash, so apiUrl is given without a trailing one.
        val builder = Request.Builder().url("${state.config.get("apiUrl")}/$path")
        DefaultHeaders("android").headers.forEach { (name, value) -> builder.header(name.toString(), value.toString()) }
        // A new token is built for every request, while the signer is made only once.
        return builder.header("Authorization", "Bearer ${signer.buildToken()}")
            .post(body.toString().toRequestBody())
            .build()
    }
}

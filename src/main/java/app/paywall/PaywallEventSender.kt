package app.paywall

import api.NetworkCall
import events.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Sends one tracking event to the service; a failed send is only logged by NetworkCall.
 */
internal suspend fun PaywallEventSender(context: AppContext, event: JSONObject) {
    // The network call runs on the IO dispatcher. A null response is passed over, and any other is
    // closed unread.
    withContext(Dispatchers.IO) {
        NetworkCall(context.state.client, context.request("events", event)).execute()?.close()
    }
}

package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import events.AppContext
import locals.PaywallLocals
import locals.ReturnUrlLocal
import locals.returnUrlLocal
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.commons.oak.data.BlockItem

class PaywallViewParams(val response: PaywallResponse, val contentBlocks: List<BlockItem>, val context: AppContext)

/**
 * Draws the paywall of AppRoot, giving the widgets below the fetched paywall and the settings
 * and logger that blocks read.
 */
@Composable
fun PaywallView(params: PaywallViewParams, content: AppRoot) {
    /**
     * Both locals are provided before content runs, so any block below can read the paywall params
     * and a return-URL helper.
     */
    CompositionLocalProvider(
        PaywallLocals.LocalPaywallView provides params,
        returnUrlLocal provides ReturnUrlLocal(params.context.state.config, params.context.state.client.logger)
    ) {
        content.content()
    }
}

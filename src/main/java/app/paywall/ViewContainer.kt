/*
 * Hosts the in-page paywall in a Box that fills the whole screen or only the width. It hands the
 * paywall's visibility, the skin styles and the app data to ViewContainerLambda, which draws the
 * content.
 */
package app.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.paywall.sheet.ViewContainerLambda
import events.AppContext
import locals.PaywallLocals

/**
 * The paywall in place, in the page: the widget while the paywall shows, else only the skin
 * background.
 */
@Composable
internal fun ViewContainer(modifier: Modifier, fullScreen: Boolean, context: AppContext, bottomSheet: Boolean, advancedPaywall: Boolean, bottomSheetVisible: MutableState<Boolean>) {
    val appData = PaywallLocals.LocalAppData.current
    // Keeps one State object whose value follows appData.showPaywall on each recomposition, so
    // ViewContainerLambda always reads the latest value through a stable reference.
    val showPaywall = rememberUpdatedState(appData.showPaywall)
    Box(if (fullScreen) modifier.fillMaxSize() else modifier.fillMaxWidth()) {
        ViewContainerLambda(showPaywall, context.state.styles, appData)(currentComposer, 0)
    }
}

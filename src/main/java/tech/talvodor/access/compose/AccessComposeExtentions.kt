/*
 * Turns the paywall presentation for a page type into composable content, or an empty composable
 * when there is no presentation.
 */
package tech.talvodor.access.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tech.talvodor.access.Access
import tech.talvodor.access.PaywallMode

@Composable
fun Access.returnPaywallComposable(
    modifier: Modifier,
    pageType: String = "page",
    mode: PaywallMode = PaywallMode.SNIPPET,
    closeAction: (() -> Unit)? = null
): @Composable () -> Unit {

    val presentation = paywall.getPresentation(pageType = pageType)

    return presentation?.getContent(modifier, mode, closeAction)
        ?: @Composable {}

}

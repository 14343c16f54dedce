package app.paywall.sheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import events.AppContext
import locals.PaywallLocals
import tech.talvodor.access.PaywallEvents

/**
 * What content in the bottom sheet calls to close it: hide the sheet, then release.
 */
class SheetCloseProvider(val onRelease: () -> Unit)

internal object CloseIconContent {
    /**
     * Shared by the sheet and the privacy modal. The description gives screen readers "Close".
     */
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Close") }
}

/**
 * The paywall in a modal bottom sheet: the top bar of BottomSheetContent over the body of
 * SheetBodyContent. Dismissing the sheet emits DISMISS_BOTTOM_SHEET, as its close button does.
 */
internal object SheetContent {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Show(context: AppContext) {
        val appData = PaywallLocals.LocalAppData.current
        // The sheet opens fully or not at all, with no half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // Recomputed only when isVisible changes. It is keyed to this sheet state, so a new state
        // gets a new derivation.
        val visibleState = remember(sheetState) { derivedStateOf { sheetState.isVisible } }
        // Collected here, so the sheet recomposes when the response flow emits new styles.
        val styles = context.responseFlow.collectAsState().value.response.styles
        val events = context.state.eventBus
        ModalBottomSheet(
            onDismissRequest = { events.emit(PaywallEvents.DISMISS_BOTTOM_SHEET, emptyMap()) },
            sheetState = sheetState,
            dragHandle = { BottomSheetContent(visibleState, styles, events, appData, context.state.styles).renderContent() }
        ) {
            with(SheetBodyContent(visibleState, scope, sheetState, appData, context.state.styles)) { renderBody() }
        }
    }
}

package app.paywall.sheet

import androidx.compose.material3.SheetState
import app.paywall.AppProviderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Closes the Bottom Sheet and then releases the content.
 *
 * Launched in [scope]: hides the sheet via [SheetState.hide], then calls
 * AppProviderData.releaseContent once the hide has completed.
 */
internal class SheetReleaseAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val appData: AppProviderData
) : () -> Unit {
    override fun invoke() {
        // Hide and release run in order inside one coroutine; if the scope is cancelled during the
        // hide animation, releaseContent is never called.
        scope.launch {
            sheetState.hide()
            // Runs after the hide animation has finished, so the content stays in place while the
            // sheet slides away.
            appData.releaseContent()
        }
    }
}

package app.paywall.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paywall.AppProviderData
import colors.ColorParser
import containers.ContainerBackground
import kotlinx.coroutines.CoroutineScope
import locals.PaywallLocals
import tech.talvodor.access.AccessStyles

/**
 * Scrollable body of the Bottom Sheet container.
 *
 * While the sheet is visible, a [SheetCloseProvider] wrapping a [SheetReleaseAction]
 * is provided through CompositionLocalProvider around the sheet content.
 * Otherwise a background in the skin color is drawn with a bottom padding.
 *
 * @param visibleState Whether the sheet is currently in view
 * @param scope Coroutine scope used to launch the sheet hide animation
 * @param sheetState The current ModalBottomSheet state
 * @param appData The current app provider data
 * @param accessStyles The style resolver used to read skinColor
 */
internal class SheetBodyContent(
    private val visibleState: State<Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val appData: AppProviderData,
    private val accessStyles: AccessStyles
) {
    @Composable
    fun ColumnScope.renderBody() {
        // Scrolling sits on the outer Box, so content taller than the sheet scrolls in both
        // visibility states.
        val sheetBodyModifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())

        Box(
            modifier = sheetBodyModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Reading the State value here recomposes the body when visibility flips, swapping the
            // real content for the skin background.
            if (visibleState.value) {
                val sheetCloseProvider = SheetCloseProvider(
                    onRelease = remember(scope, sheetState, appData) {
                        SheetReleaseAction(scope, sheetState, appData)
                    }
                )
                // Content below can read LocalSheetClose to close the sheet through the same
                // hide-then-release path.
                CompositionLocalProvider(PaywallLocals.LocalSheetClose provides sheetCloseProvider) {
                    BottomSheetContentLambda(appData).invoke(currentComposer, 0)
                }
            } else {
                // The cast throws if skinColor is absent or not a String, even on advanced
                // paywalls, since this branch does not check advancedPaywall.
                val skinColorStr = accessStyles.get("skinColor") as String
                val skinColor = ColorParser.parse(skinColorStr)
                ContainerBackground.draw(
                    modifier = Modifier.padding(bottom = 20.dp),
                    useGlassEffect = !appData.isAdvancedPaywall,
                    color = skinColor
                )
            }
        }
    }
}

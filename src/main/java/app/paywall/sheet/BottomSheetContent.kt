package app.paywall.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.paywall.AppProviderData
import colors.ColorParser
import tech.talvodor.access.AccessStyles
import tech.talvodor.access.EventBus
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallStylesResponse

/**
 * Top bar of the Bottom Sheet paywall.
 *
 * A row with a skin color divider on the left (only when the paywall is not advanced)
 * and a close button on the right.
 *
 * While the sheet is visible, the background uses advanced.backgroundColor from the
 * styles response when it is set, otherwise MaterialTheme.colorScheme.background.
 *
 * Closing emits [PaywallEvents.DISMISS_BOTTOM_SHEET] with an empty payload.
 *
 * @param visibleState Whether the sheet is currently in view
 * @param response The current paywall styles response
 * @param events The event bus used on close
 * @param appData The current app provider data
 * @param accessStyles The style resolver used to read skinColor
 */
internal class BottomSheetContent(
    private val visibleState: State<Boolean>,
    private val response: PaywallStylesResponse,
    private val events: EventBus?,
    private val appData: AppProviderData,
    private val accessStyles: AccessStyles
) {
    @Composable
    fun renderContent() {
        // IntrinsicSize.Min sizes the row to its tallest child, which gives the VerticalDivider a
        // finite height to fill.
        val modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)

        // Reads the State value, so this composable recomposes and the background color switches
        // whenever visibility changes.
        val backgroundColor = if (visibleState.value) {
            // A null or empty backgroundColor falls back to the theme background; an empty string
            // never reaches ColorParser.
            response.advanced?.backgroundColor
                ?.takeIf { it.isNotEmpty() }
                ?.let { ColorParser.parse(it) }
                ?: MaterialTheme.colorScheme.background
        } else {
            MaterialTheme.colorScheme.background
        }

        Row(
            modifier = modifier.background(backgroundColor),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // Advanced paywalls show no skin divider, but the Box is still placed so
                // SpaceBetween keeps the close button at the right edge.
                if (!appData.isAdvancedPaywall) {
                    // The cast throws if skinColor is missing or not a String; this line runs only
                    // for non-advanced paywalls.
                    val skinColorStr = accessStyles.get("skinColor") as String
                    val skinColor = ColorParser.parse(skinColorStr)
                    VerticalDivider(
                        thickness = 6.dp,
                        color = skinColor
                    )
                }
            }

            IconButton(
                onClick = { dismissSheet(events) },
                content = CloseIconContent.content
            )
        }
    }

    private fun dismissSheet(events: EventBus?) {
        // A null event bus turns the close button into a no-op.
        events?.emit(PaywallEvents.DISMISS_BOTTOM_SHEET, emptyMap())
    }
}

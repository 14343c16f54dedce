package app.paywall

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gdpr.PaywallDivider

/**
 * Content of the paywall's `ModalBottomSheet`.
 */
internal object BottomSheetContent {
    private val content: @Composable ColumnScope.() -> Unit = { Content() }

    /**
     * [Content] as the body of the sheet's content lambda.
     */
    @JvmField
    val instance = { scope: ColumnScope, composer: Composer, changed: Int -> (content as ComposableLambda)(scope, composer, changed) }

    /**
     * Renders a full-width [PaywallDivider] with horizontal padding.
     *
     * The content composable is placed in the `content` slot of the `ModalBottomSheet` in [App].
     */
    @Composable
    fun ColumnScope.Content() {
        // Padding is applied after fillMaxWidth, so the divider spans the full width minus 16dp on
        // each side.
        PaywallDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}

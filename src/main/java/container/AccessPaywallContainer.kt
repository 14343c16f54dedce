/*
 * Lays out widget content in a full-width Surface, then in a padded Column. Text inside inherits a
 * font size taken from the text config.
 */
package container

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.AccessLayoutConfig
import tech.talvodor.access.AccessTextConfig
import tech.talvodor.access.Translations

/**
 * The surface every widget is drawn on, with the padding of the layout config and the text size
 * of the text config.
 */
object AccessPaywallContainer {
    @JvmStatic
    @Composable
    fun render(
        config: AccessConfig,
        translations: Translations? = null,
        textConfig: AccessTextConfig? = null,
        layoutConfig: AccessLayoutConfig? = null,
        content: @Composable () -> Unit
    ) {
        // Falls back to 16 dp when layoutConfig or its "padding" entry is missing. The entry must
        // be an Int to pass the cast, so a value of 24 gives 24.dp on every side.
        val padding = (layoutConfig?.get("padding") as Int? ?: 16).dp
        // Falls back to 14 sp in the same way when textConfig or "fontSize" is missing.
        val fontSize = (textConfig?.get("fontSize") as Int? ?: 14).sp
        Surface(Modifier.fillMaxWidth()) {
            // Only fontSize replaces the inherited LocalTextStyle, so every other attribute of the
            // style carries down to the content.
            CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(fontSize = fontSize)) {
                Column(Modifier.padding(padding)) { content() }
            }
        }
    }
}

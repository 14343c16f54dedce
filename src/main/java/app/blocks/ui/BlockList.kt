/*
 * Lays out a list block's options in a column spaced 4dp apart. Each row holds a bullet and the
 * option text, spaced 8dp apart and styled by the block's styles.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import locals.blockContextLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockListItem

/**
 * One line per option, each after the bullet image of the settings, or a bullet sign without one.
 */
@Composable
fun BlockList() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockListItem
    // This is null when the settings, the bullet image or its url is missing, and then every row
    // uses the text bullet.
    val bullet = b.settings?.bulletImage?.url
    Column(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        b.fieldOptions.forEach { option ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The image bullet is 16dp square and has an empty description.
                if (bullet != null) UrlImage(bullet, "", Modifier.size(16.dp)) else Text("•")
                // Null content shows as empty text. textStyleOf gets no settings, so the block's
                // alignment is not applied to the options.
                Text(AnnotatedString.fromHtml(option.content ?: ""), style = LocalTextStyle.current.merge(textStyleOf(b.styles, null)))
            }
        }
    }
}

/*
 * Renders the current title block as Text with heading semantics, choosing a Material typography
 * style from its heading level and merging the block's own text style over it.
 */
package app.blocks.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import locals.blockContextLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockTitleItem

/**
 * A heading; headingLevel "h1" to "h6" picks its size, from the largest.
 */
@Composable
fun BlockTitle() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockTitleItem
    val typography = MaterialTheme.typography
    // A null or unrecognised level, such as "h7", falls back to titleSmall, the same as "h6".
    val style = when (b.headingLevel) {
        "h1" -> typography.headlineLarge
        "h2" -> typography.headlineMedium
        "h3" -> typography.headlineSmall
        "h4" -> typography.titleLarge
        "h5" -> typography.titleMedium
        else -> typography.titleSmall
    }
    // In merge, values that the block's style sets replace the level's values. The heading
    // semantics let accessibility services move between headings.
    Text(
        b.content,
        Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale).alignedWidth(b.settings).semantics { heading() },
        style = style.merge(textStyleOf(b.styles, b.settings))
    )
}

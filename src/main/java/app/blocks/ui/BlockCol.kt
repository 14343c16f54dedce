/*
 * Stacks a column block's children vertically, styled by the block's settings and styles.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blocks.Block
import locals.blockContextLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockColItem

@Composable
fun BlockCol() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockColItem
    Column(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)) {
        // Children compose in list order; an empty list leaves only the styled column.
        b.content.forEach { Block(block = it) }
    }
}

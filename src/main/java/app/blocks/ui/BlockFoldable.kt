package app.blocks.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import blocks.Block
import locals.blockContextLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockFoldableItem

/**
 * Folded, only the "see more" blocks show; a click on them unfolds the content, followed by the
 * "see less" blocks that fold it again.
 */
@Composable
fun BlockFoldable() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockFoldableItem
    // Saved across recreation and keyed by the block's id, so a block with another id starts
    // folded.
    var unfolded by rememberSaveable(b.id) { mutableStateOf(false) }
    Column(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)) {
        // When unfolded, the content comes above the "see less" blocks.
        if (unfolded) b.content.forEach { Block(block = it) }
        Column(Modifier.clickable { unfolded = !unfolded }) {
            (if (unfolded) b.seeLess else b.seeMore).forEach { Block(block = it) }
        }
    }
}

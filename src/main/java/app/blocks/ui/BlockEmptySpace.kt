/*
 * Turns an empty-space block from blockContextLocal into a Spacer, so its whole size and look come
 * from blockStyle applied to the block's settings and styles.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import locals.blockContextLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockEmptySpaceItem

/**
 * Space as tall and wide as its settings say.
 */
@Composable
fun BlockEmptySpace() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockEmptySpaceItem
    Spacer(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale))
}

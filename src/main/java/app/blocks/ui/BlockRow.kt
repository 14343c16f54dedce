package app.blocks.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blocks.Block
import locals.blockContextLocal
import styles.blockStyle
import styles.toNumber
import tech.talvodor.commons.oak.data.BlockRowItem

/**
 * Columns side by side, each as wide as its size weighs against the others' (1 without a number).
 */
@Composable
fun BlockRow() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockRowItem
    Row(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)) {
        // A column without a size weighs 1. A column weighing 2 beside one weighing 1 gets two
        // thirds of the width.
        b.cols.forEach { Block(Modifier.weight(it.size?.toNumber() ?: 1f), it) }
    }
}

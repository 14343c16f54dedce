@file:JvmName("BlockRenderer")

package blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.blocks.ui.BlockRenderer
import locals.blockContextLocal
import locals.returnUrlLocal
import tech.talvodor.commons.oak.data.BlockItem

/**
 * Draws one block: its BlockContext is the one around it with this block, and BlockRenderer picks
 * the composable for its type.
 */
@Composable
@JvmName("render")
fun Block(modifier: Modifier = Modifier, block: BlockItem) {
    // Copies the surrounding context with only block replaced, so theme and locale carry down to
    // nested blocks.
    CompositionLocalProvider(blockContextLocal provides blockContextLocal.current.copy(block = block)) {
        Box(modifier) {
            // No extra values are passed. The return URL comes from the nearest provider, such as
            // PaywallView.
            BlockRenderer(block, emptyMap<String, Any>(), returnUrlLocal.current)(currentComposer, 0)
        }
    }
}

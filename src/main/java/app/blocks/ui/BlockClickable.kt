/*
 * Makes a group of blocks clickable. The block from blockContextLocal becomes a button item, and a
 * click goes to handleClick with the block context, form state, return URL and URI handler.
 */
package app.blocks.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import blocks.Block
import locals.blockContextLocal
import locals.formStateLocal
import locals.returnUrlLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockButtonItem
import tech.talvodor.commons.oak.data.BlockClickableItem

/**
 * Its blocks, which a click acts on as on a button with the same action, url and event.
 */
@Composable
fun BlockClickable() {
    val blockCtx = blockContextLocal.current
    val returnUrlCtx = returnUrlLocal.current
    val uriHandler = LocalUriHandler.current
    val formState = formStateLocal.current
    val b = blockCtx.block as BlockClickableItem
    // Copies action, url, event, id, type, settings and styles, so handleClick treats the group
    // like a button carrying those values.
    val button = BlockButtonItem("", b.action, b.url, b.event, b.id, b.type, b.settings, b.styles)
    Column(
        Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)
            .clickable { handleClick(blockCtx, button, null, formState, returnUrlCtx, uriHandler) }
    ) {
        // Children compose in list order inside the clickable column.
        b.content.forEach { Block(block = it) }
    }
}

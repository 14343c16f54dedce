/*
 * Renders a text block as HTML text. It applies the block's style modifier, widens the text for
 * alignment, and merges in a text style built from the block's styles and settings. textStyleOf is
 * also used by BlockList.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import colors.ColorParser
import locals.blockContextLocal
import styles.blockStyle
import styles.toNumber
import tech.talvodor.commons.oak.data.BlockSettings
import tech.talvodor.commons.oak.data.BlockStyles
import tech.talvodor.commons.oak.data.BlockTextItem

/**
 * Text given as HTML.
 */
@Composable
fun BlockText() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockTextItem
    // Merging keeps, from the surrounding text style, every field the block leaves unspecified. A
    // textAlign of "right" gives TextAlign.End and a full-width modifier, so the text sits at the
    // end; "left" or no value gives neither, and the text keeps its own width. An empty color
    // string, like a missing one, leaves the colour unspecified.
    Text(
        AnnotatedString.fromHtml(b.content),
        Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale).alignedWidth(b.settings),
        style = LocalTextStyle.current.merge(textStyleOf(b.styles, b.settings))
    )
}

/**
 * An aligned text takes the width its block gives it, so that its alignment has room to act.
 */
internal fun Modifier.alignedWidth(settings: BlockSettings?) =
    if (settings?.textAlign == "center" || settings?.textAlign == "right") fillMaxWidth() else this

/**
 * The text colour, size and alignment a block's styles and settings give.
 */
internal fun textStyleOf(styles: BlockStyles?, settings: BlockSettings?) = TextStyle(
    color = styles?.color?.takeIf { it.isNotEmpty() }?.let { ColorParser.parse(it) } ?: Color.Unspecified,
    fontSize = styles?.fontSize?.toNumber()?.sp ?: TextUnit.Unspecified,
    textAlign = when (settings?.textAlign) {
        "center" -> TextAlign.Center
        "right" -> TextAlign.End
        else -> TextAlign.Unspecified
    }
)

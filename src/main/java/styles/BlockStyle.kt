package styles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.ColorParser
import tech.talvodor.commons.oak.data.BlockSettings
import tech.talvodor.commons.oak.data.BlockStyles

/**
 * A block's margin, background, padding and size, in that order. Sizes are read as dp from
 * strings such as "12px"; one that holds no number is left out.
 */
fun Modifier.blockStyle(settings: BlockSettings?, styles: BlockStyles?, theme: String?, locale: String?): Modifier {
    var modifier = this
    // Margin comes first, as outer padding, so the background colours only what lies inside it.
    styles?.margin?.toDp()?.let { modifier = modifier.padding(it) }
    // An empty colour string is skipped rather than parsed.
    styles?.backgroundColor?.takeIf { it.isNotEmpty() }?.let { modifier = modifier.background(ColorParser.parse(it)) }
    // Padding after the background, so the background also fills the padding.
    styles?.padding?.toDp()?.let { modifier = modifier.padding(it) }
    // Size comes last and sets the content box: width "100px" with margin 4 and padding 8 takes
    // 124dp in all.
    settings?.width?.toDp()?.let { modifier = modifier.width(it) }
    settings?.height?.toDp()?.let { modifier = modifier.height(it) }
    return modifier
}

internal fun String.toDp(): Dp? = toNumber()?.dp

/** The number in a raw size such as "12px" or "3", or null when it holds none. */
internal fun String.toNumber(): Float? = filter { it.isDigit() || it == '.' }.toFloatOrNull()

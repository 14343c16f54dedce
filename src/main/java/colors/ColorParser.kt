package colors

import androidx.compose.ui.graphics.Color

/**
 * "#FF0000" gives opaque red; "#80FF0000" gives red with alpha 0x80, 128 of 255.
 */
object ColorParser {
    /**
     * Reads "#RRGGBB", "#AARRGGBB" or a colour name; anything else throws IllegalArgumentException.
     */
    @JvmStatic
    @JvmName("parse")
    fun parse(value: String): Color = Color(android.graphics.Color.parseColor(value))
}

package app.blocks.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified
import androidx.core.text.HtmlCompat
import tech.talvodor.commons.oak.data.BlockButtonItem

object BlockButtonLabel {

    fun createTextView(
        block: BlockButtonItem,
        textStyle: TextStyle,
        context: Context
    ): TextView {
        val textView = TextView(context)
        // Compact mode avoids extra blank lines between blocks; trim then drops leading and
        // trailing whitespace left by the markup.
        val spannable = HtmlCompat.fromHtml(block.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.text = spannable.trim()

        // The sp value of the Compose style is used directly, since TextView.textSize is read in
        // sp.
        textView.textSize = textStyle.fontSize.value

        // setLineHeight exists only from API 28; older devices, and a style without a line
        // height, keep the default line height. An em line height is a multiple of the font size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && textStyle.lineHeight.isSpecified) {
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                if (textStyle.lineHeight.isEm) textStyle.lineHeight.value * textStyle.fontSize.value else textStyle.lineHeight.value,
                context.resources.displayMetrics
            ).toInt()
            textView.setLineHeight(px)
        }

        textView.setTextColor(Color.WHITE)
        return textView
    }
}

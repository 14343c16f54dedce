/*
 * Formats phone input as it is typed, using libphonenumber's as-you-type formatter for the default
 * locale's country. filter feeds each non-separator to the formatter, which is cleared first
 * because it is reused. It then builds offset tables between the raw and formatted text and hands
 * them to OffsetMapper.
 */
package app.text.offset

import android.telephony.PhoneNumberUtils
import android.text.Selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

class PhoneNumberTransformation : VisualTransformation {
    private val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(Locale.getDefault().country)

    override fun filter(input: AnnotatedString): TransformedText {
        val cursorPosition = Selection.getSelectionEnd(input)
        var output: String? = null
        var cursorPassed = false
        var lastNonSeparator = 0.toChar()
        formatter.clear()

        // Each non-separator is fed one step late, so the flag set at cursorPosition - 1 marks the
        // last non-separator at or before the cursor as the remembered position.
        input.forEachIndexed { i, c ->
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0.toChar()) {
                    output = if (cursorPassed) formatter.inputDigitAndRememberPosition(lastNonSeparator) else formatter.inputDigit(lastNonSeparator)
                    cursorPassed = false
                }

                lastNonSeparator = c
            }

            if (i == cursorPosition - 1) {
                cursorPassed = true
            }
        }

        if (lastNonSeparator != 0.toChar()) {
            output = if (cursorPassed) formatter.inputDigitAndRememberPosition(lastNonSeparator) else formatter.inputDigit(lastNonSeparator)
        }

        var nonSeparators = 0
        val originalToTransformed = mutableListOf<Int>()
        val transformedToOriginal = mutableListOf<Int>()

        // Each separator maps back to the number of non-separators before it. For "(55",
        // transformedToOriginal is [0,0,1] and originalToTransformed is [1,2].
        output?.forEachIndexed { i, c ->
            if (!PhoneNumberUtils.isNonSeparator(c)) {
                transformedToOriginal.add(i - nonSeparators)
                nonSeparators++
            } else {
                originalToTransformed.add(i)
                transformedToOriginal.add(i - nonSeparators)
            }
        }

        // Adds an end offset one past the largest entry, so "(55" gives [1,2,3] and [0,0,1,2].
        // Empty output gives [0] for each table.
        originalToTransformed.add(originalToTransformed.maxOrNull()?.plus(1) ?: 0)
        transformedToOriginal.add(transformedToOriginal.maxOrNull()?.plus(1) ?: 0)

        return TransformedText(
            AnnotatedString(output ?: ""),
            OffsetMapper(
                Transformation(output, originalToTransformed, transformedToOriginal)
            )
        )
    }
}

/*
 * Draws a radio group for a field block; the field's value, enabled state and error are all read
 * from the form state in formStateLocal.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import locals.blockContextLocal
import locals.formStateLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockRadioFieldItem

@Composable
fun BlockRadioField() {
    val blockCtx = blockContextLocal.current
    val formState = formStateLocal.current
    val b = blockCtx.block as BlockRadioFieldItem
    // Validity is reset once per block, and again only when the block changes.
    LaunchedEffect(b) { formState.onFieldValidityReset(b) }
    val value = formState.formFieldValues[b.fieldKey ?: "unknown"]
    // Options lock while the form is loading or has been sent; AdvancedForm clears the sent flag
    // when errors come back.
    val enabled = !formState.isLoading && !formState.isSent
    Column(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)) {
        b.fieldLabel?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        // An option is selected when its value equals the stored one. Clicking a row stores its
        // value, or an empty string when the value is null.
        b.fieldOptions.forEach { option ->
            Row(
                Modifier.selectable(option.value == value, enabled, Role.RadioButton) { formState.setFieldValue(b, option.value ?: "") },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null, so the whole row takes the click instead of the button alone.
                RadioButton(option.value == value, onClick = null, enabled = enabled)
                Text(option.label ?: "")
            }
        }
        formState.errorOf(b.fieldKey)?.let { FieldErrorText(it.template) }
    }
}

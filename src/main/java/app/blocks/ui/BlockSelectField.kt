/*
 * Draws a dropdown field for a select block. A button showing the current choice opens a menu, and
 * picking an item writes its value to the form state and closes the menu.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import locals.blockContextLocal
import locals.formStateLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockSelectFieldItem

/**
 * A button showing the chosen option, or the placeholder, that opens the list of options.
 */
@Composable
fun BlockSelectField() {
    val blockCtx = blockContextLocal.current
    val formState = formStateLocal.current
    val b = blockCtx.block as BlockSelectFieldItem
    // Validity is reset once per block, and again only when the block changes.
    LaunchedEffect(b) { formState.onFieldValidityReset(b) }
    // The menu's open state is remembered but not saved, so it is lost when the composition is
    // recreated.
    var expanded by remember { mutableStateOf(false) }
    val value = formState.formFieldValues[b.fieldKey ?: "unknown"]
    Column(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)) {
        b.fieldLabel?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        Box {
            // The button, and so the menu, is disabled while the form is loading or has been sent.
            OutlinedButton(onClick = { expanded = true }, enabled = !formState.isLoading && !formState.isSent) {
                // When no option matches the stored value, the placeholder shows, or empty text if
                // there is no placeholder.
                Text(b.fieldOptions.find { it.value == value }?.label ?: b.fieldPlaceholder ?: "")
            }
            DropdownMenu(expanded, onDismissRequest = { expanded = false }) {
                // A null option value is stored as an empty string.
                b.fieldOptions.forEach { option ->
                    DropdownMenuItem(text = { Text(option.label ?: "") }, onClick = {
                        formState.setFieldValue(b, option.value ?: "")
                        expanded = false
                    })
                }
            }
        }
        formState.errorOf(b.fieldKey)?.let { FieldErrorText(it.template) }
    }
}

/*
 * Draws a checkbox field from the block in blockContextLocal, reading its value from the form
 * state in formStateLocal and showing the field's error below it.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import locals.blockContextLocal
import locals.formStateLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockCheckboxFieldItem

/**
 * A checkbox with its label as HTML; its value is true or false.
 */
@Composable
fun BlockCheckboxField() {
    val blockCtx = blockContextLocal.current
    val formState = formStateLocal.current
    val b = blockCtx.block as BlockCheckboxFieldItem
    // Validity is reset once per block, and again only when the block changes.
    LaunchedEffect(b) { formState.onFieldValidityReset(b) }
    // A missing fieldKey reads the "unknown" entry; an absent or null value shows as unchecked.
    val checked = formState.formFieldValues[b.fieldKey ?: "unknown"] as Boolean? ?: false
    Column(Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CheckboxBlockContent(formState, b, checked)(currentComposer, 0)
            // A null label renders as empty text.
            Text(AnnotatedString.fromHtml(b.fieldLabel ?: ""))
        }
        formState.errorOf(b.fieldKey)?.let { FieldErrorText(it.template) }
    }
}

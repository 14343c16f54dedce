/*
 * Renders the current block from the block context as an outlined text field tied to the form
 * state. The field's value is read from formFieldValues by its field key. Each edit goes through
 * setFieldValue, and the field shows the error that errorOf finds for that key. The block's
 * subtype picks the keyboard type, the visual transformation and whether the field is single-line.
 * The field is disabled while the form is loading or once it has been sent.
 */
package app.blocks.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.text.offset.PhoneNumberTransformation
import locals.blockContextLocal
import locals.formStateLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockEmailFieldItem
import tech.talvodor.commons.oak.data.BlockFieldItem
import tech.talvodor.commons.oak.data.BlockMultilineFieldItem
import tech.talvodor.commons.oak.data.BlockPasswordFieldItem
import tech.talvodor.commons.oak.data.BlockPhoneFieldItem

/**
 * A text, email, password, phone or multiline field of the form. A password shows or hides its
 * text with the icon at its end; a phone number is formatted as it is typed.
 */
@Composable
fun BlockTextField() {
    val blockCtx = blockContextLocal.current
    val formState = formStateLocal.current
    val b = blockCtx.block as BlockFieldItem
    // Keyed on the block, so validity is reset when the field first appears and again whenever a
    // different block object takes its place.
    LaunchedEffect(b) { formState.onFieldValidityReset(b) }
    // A field with no key reads the "unknown" entry, the same fallback errorOf uses. A missing or
    // null value shows as an empty string, and a stored value must be a String or null to pass the
    // cast.
    val value = formState.formFieldValues[b.fieldKey ?: "unknown"] as String? ?: ""
    // Starts false, so a password starts masked. It survives recomposition but is lost when the
    // field leaves the composition.
    val visible = remember { mutableStateOf(false) }
    val error = formState.errorOf(b.fieldKey)
    // Remembered so one phone transformation is reused across recompositions instead of being
    // rebuilt on each one.
    val phone = remember { PhoneNumberTransformation() }
    OutlinedTextField(
        value = value,
        onValueChange = { formState.setFieldValue(b, it) },
        modifier = Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale).fillMaxWidth(),
        enabled = !formState.isLoading && !formState.isSent,
        label = b.fieldLabel?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        placeholder = b.fieldPlaceholder?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        trailingIcon = if (b is BlockPasswordFieldItem) {
            { IconButton(onClick = { visible.value = !visible.value }) { PasswordVisibilityIcon(visible)(currentComposer, 0) } }
        } else null,
        // An email that is filled in can only be wrong in its form, so its error says so.
        supportingText = error?.let {
            { FieldErrorText(if (it.template == "form_empty_error" && b.fieldType == "email" && value.isNotEmpty()) "form_email_error" else it.template) }
        },
        isError = error != null,
        visualTransformation = when {
            // The mask is applied only while visibility is off. When the user presses the trailing
            // icon, visible becomes true, this branch no longer matches, and the password falls
            // through to no transformation.
            b is BlockPasswordFieldItem && !visible.value -> PasswordVisualTransformation()
            b is BlockPhoneFieldItem -> phone
            else -> VisualTransformation.None
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = when (b) {
                is BlockEmailFieldItem -> KeyboardType.Email
                is BlockPasswordFieldItem -> KeyboardType.Password
                is BlockPhoneFieldItem -> KeyboardType.Phone
                else -> KeyboardType.Text
            }
        ),
        singleLine = b !is BlockMultilineFieldItem,
        minLines = if (b is BlockMultilineFieldItem) 3 else 1
    )
}

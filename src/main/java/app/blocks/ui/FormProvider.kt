/*
 * Keeps a form's values, validity, errors and submit status in remembered Compose state and
 * provides them to its content as a FormState through formStateLocal. Values and validity are
 * keyed by fieldKey, and every keyless field shares the "unknown" key. Each setter stores a value,
 * recomputes that field's validity and clears any shown errors. Submitting checks the validity
 * map, then calls onSubmit synchronously and records success, or a "formError" error on failure.
 * collectFieldErrors separately builds per-field errors for required fields from a validity map.
 */
package app.blocks.ui

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import locals.formStateLocal
import tech.talvodor.commons.oak.data.BaseFieldError
import tech.talvodor.commons.oak.data.BlockFieldItem
import tech.talvodor.commons.oak.data.BlockItem

@Composable
fun FormProvider(
    onSubmit: (Map<String, Any?>) -> Unit,
    content: @Composable () -> Unit
) {
    // Both maps are snapshot state, so writes recompose readers. remember keeps them across
    // recompositions.
    val formFieldValues = remember { mutableStateMapOf<String, Any?>() }
    val formFieldValidity = remember { mutableStateMapOf<String, Boolean>() }
    // These are the values read in this composition. The lambdas below are rebuilt on each
    // recomposition, so they see the latest values.
    val (currentErrors, setCurrentErrors) = remember { mutableStateOf<List<BaseFieldError>?>(null) }
    val (isLoading, setIsLoading) = remember { mutableStateOf(false) }
    val (isSent, setIsSent) = remember { mutableStateOf(false) }

    // A required email field set to "abc" passes the required check, then fails the pattern and
    // ends invalid. An empty optional email field stays valid.
    val setFieldValue = { block: BlockFieldItem, value: String ->
        currentErrors?.let { setCurrentErrors(null) }
        formFieldValues[block.fieldKey ?: "unknown"] = value
        formFieldValidity[block.fieldKey ?: "unknown"] = block.fieldRequired != true || value.isNotEmpty()

        if (block.fieldType == "email" && value.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            // Runs after the required check, so an email field is invalid whenever its text is
            // not empty and fails the pattern.
            formFieldValidity[block.fieldKey ?: "unknown"] = false
        }
    }

    // A required flag is valid only while true, for example a checkbox that must be ticked.
    val setFieldFlag = { block: BlockFieldItem, value: Boolean ->
        currentErrors?.let { setCurrentErrors(null) }
        formFieldValues[block.fieldKey ?: "unknown"] = value
        formFieldValidity[block.fieldKey ?: "unknown"] = block.fieldRequired != true || value
    }

    // Repeat submits are ignored while loading and after a successful send. Only fields already
    // present in the validity map are checked.
    val handleSubmit = {
        if (!isLoading && !isSent) {
            // Every invalid entry gets "form_empty_error", an invalid email included.
            val errors = formFieldValidity.filterValues { !it }.keys
                .map { BaseFieldError(it, "form_empty_error") }

            if (errors.isNotEmpty()) {
                setCurrentErrors(errors)
            } else {
                currentErrors?.let { setCurrentErrors(null) }
                setIsLoading(true)
                // toMap hands the callback a plain copy of the values. runCatching turns any
                // exception from onSubmit into the "formError" entry that BlockButton shows.
                runCatching { onSubmit(formFieldValues.toMap()) }
                    .onSuccess {
                        setIsLoading(false)
                        setIsSent(true)
                    }
                    .onFailure {
                        setIsLoading(false)
                        setIsSent(false)
                        setCurrentErrors(
                            listOf(BaseFieldError("formError", "form_empty_error"))
                        )
                    }
            }
        }
    }

    // Registers the initial validity of a field: only required fields start out invalid
    val handleFieldValidityReset = { block: BlockFieldItem ->
        formFieldValidity[block.fieldKey ?: "unknown"] = block.fieldRequired != true
    }

    // A new FormState is built on every recomposition, carrying the current snapshot values.
    val formState = FormState(
        formFieldValues = formFieldValues,
        formFieldValidity = formFieldValidity,
        currentErrors = currentErrors,
        isLoading = isLoading,
        isSent = isSent,
        setFieldValue = setFieldValue,
        setFieldFlag = setFieldFlag,
        onSubmit = handleSubmit,
        setIsLoading = setIsLoading,
        setIsSent = setIsSent,
        setCurrentErrors = setCurrentErrors,
        onFieldValidityReset = handleFieldValidityReset
    )

    CompositionLocalProvider(formStateLocal provides formState, content = content)
}

/**
 * Only required fields are checked. A key missing from the map counts as invalid because only a
 * stored true passes. A required email field that is invalid gets "form_email_error", and other
 * field types get "form_empty_error".
 */
fun collectFieldErrors(
    formFieldValidity: SnapshotStateMap<String, Boolean>,
    blocks: List<BlockItem>
): ArrayList<BaseFieldError> {
    val errors = ArrayList<BaseFieldError>()

    val fields = blocks.filterIsInstance<BlockFieldItem>().filter { it.fieldRequired == true }

    for (field in fields) {
        val key = field.fieldKey ?: "unknown"
        // A keyless field is looked up under its "unknown" entry.
        val isValid = formFieldValidity[key] == true

        if (!isValid) {
            val errorTemplate = if (field.fieldType == "email") "form_email_error" else "form_empty_error"
            errors.add(BaseFieldError(key, errorTemplate))
        }
    }

    return errors
}

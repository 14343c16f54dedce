package app.blocks.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import tech.talvodor.commons.oak.data.BaseFieldError
import tech.talvodor.commons.oak.data.BlockFieldItem

/**
 * The form that FormProvider gives its fields: values and validity by field key, the errors
 * shown, and the setters. The defaults are a form that nothing provides.
 */
class FormState(
    val formFieldValues: SnapshotStateMap<String, Any?> = mutableStateMapOf(),
    val formFieldValidity: SnapshotStateMap<String, Boolean> = mutableStateMapOf(),
    val currentErrors: List<BaseFieldError>? = null,
    val isLoading: Boolean = false,
    val isSent: Boolean = false,
    val setFieldValue: (BlockFieldItem, String) -> Unit = { _, _ -> },
    val setFieldFlag: (BlockFieldItem, Boolean) -> Unit = { _, _ -> },
    val onSubmit: () -> Unit = {},
    val setIsLoading: (Boolean) -> Unit = {},
    val setIsSent: (Boolean) -> Unit = {},
    val setCurrentErrors: (List<BaseFieldError>?) -> Unit = {},
    val onFieldValidityReset: (BlockFieldItem) -> Unit = {}
) {
    /**
     * The error shown at the field of key, if any.
     */
    fun errorOf(key: String?): BaseFieldError? = currentErrors?.find { it.key == (key ?: "unknown") }
}

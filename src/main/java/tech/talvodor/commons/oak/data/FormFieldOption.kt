package tech.talvodor.commons.oak.data

/**
 * One choice of a select or radio field: label shown, value submitted.
 */
data class FormFieldOption(
    val label: String? = null,
    val value: String? = null
)

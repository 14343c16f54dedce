package tech.talvodor.commons.oak.data

/**
 * An error shown at the form field whose fieldKey is key; template is its translation key.
 */
interface FieldError {
    /**
     * Matches a field's fieldKey, not its block id.
     */
    val key: String
    /**
     * A translation key, such as form_empty_error or form_email_error.
     */
    val template: String
}

/*
 * Plain FieldError holding a field key and its translation template.
 */
package tech.talvodor.commons.oak.data

data class BaseFieldError(
    override val key: String,
    override val template: String
) : FieldError

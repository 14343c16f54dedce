package tech.talvodor.commons.oak.data

/**
 * One entry of a list block.
 */
data class FieldOption(
    val content: String? = null
)

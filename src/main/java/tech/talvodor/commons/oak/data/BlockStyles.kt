package tech.talvodor.commons.oak.data

/**
 * Every style is optional; sizes are CSS-like strings such as "12px".
 */
data class BlockStyles(
    val backgroundColor: String? = null,
    val color: String? = null,
    val fontSize: String? = null,
    val padding: String? = null,
    val margin: String? = null
)

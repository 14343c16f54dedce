package tech.talvodor.commons.oak.data

/**
 * An image given by URL, as the bullet of a list.
 */
data class CommonImageSettings(
    val url: String? = null
)

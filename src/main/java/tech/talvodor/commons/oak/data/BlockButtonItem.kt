package tech.talvodor.commons.oak.data

/**
 * Button block: content is HTML, action is "submit", "event", "destroy" or a URL action.
 */
data class BlockButtonItem(
    val content: String,
    val action: String,
    val url: String?,
    val event: String?,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?,
    val customId: String? = null
) : BlockItem()

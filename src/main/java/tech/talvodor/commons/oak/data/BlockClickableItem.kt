package tech.talvodor.commons.oak.data

/**
 * Blocks that act as one button when clicked.
 */
data class BlockClickableItem(
    val content: List<BlockItem>,
    val action: String,
    val url: String?,
    val event: String?,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : BlockItem()

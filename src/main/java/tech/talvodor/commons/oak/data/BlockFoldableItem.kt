package tech.talvodor.commons.oak.data

/**
 * Folded content, with the blocks of its "see more" and "see less" toggles.
 */
data class BlockFoldableItem(
    val seeMore: List<BlockItem>,
    val seeLess: List<BlockItem>,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?,
    val content: List<BlockItem>
) : BlockItem()

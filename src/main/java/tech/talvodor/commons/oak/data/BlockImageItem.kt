package tech.talvodor.commons.oak.data

/**
 * Image block: the picture at url, name as its description.
 */
data class BlockImageItem(
    val name: String,
    val url: String,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : BlockItem()

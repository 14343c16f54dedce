package tech.talvodor.commons.oak.data

/**
 * Empty space; its size comes from the settings.
 */
data class BlockEmptySpaceItem(
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : BlockItem()

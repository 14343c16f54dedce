/*
 * Describes a layout row block that holds its columns as an ordered list of BlockColItem.
 */
package tech.talvodor.commons.oak.data

data class BlockRowItem(
    val cols: List<BlockColItem>,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
): BlockItem()

/*
 * Holds a column block: its nested child blocks, an optional size string, and the shared block
 * properties.
 */
package tech.talvodor.commons.oak.data

data class BlockColItem(
    val content: List<BlockItem>,
    val size: String?,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : BlockItem()

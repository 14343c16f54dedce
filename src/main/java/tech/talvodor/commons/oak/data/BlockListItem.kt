package tech.talvodor.commons.oak.data

/**
 * Bulleted list; the bullet image comes from settings.bulletImage.
 */
data class BlockListItem(
    val fieldOptions: List<FieldOption>,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : BlockItem()

/*
 * Holds a block field's values as a BlockFieldItem subtype, and each of its ten constructor
 * properties overrides a base member; only id and type can never be null.
 */
package tech.talvodor.commons.oak.data

data class BlockMultilineFieldItem(
    override val fieldName: String?,
    override val fieldKey: String?,
    override val fieldType: String?,
    override val fieldLabel: String?,
    override val fieldPlaceholder: String?,
    override val fieldRequired: Boolean?,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?,
) : BlockFieldItem()

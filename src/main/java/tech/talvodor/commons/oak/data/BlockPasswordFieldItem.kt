/*
 * Holds the same ten overriding properties as a BlockFieldItem subtype; being a data class,
 * equality and copy cover all ten values, not just id.
 */
package tech.talvodor.commons.oak.data

data class BlockPasswordFieldItem(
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

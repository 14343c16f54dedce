/*
 * Describes a date field block that adds non-null minDate and maxDate strings to the nullable
 * field properties it overrides from BlockFieldItem.
 */
package tech.talvodor.commons.oak.data

data class BlockDateFieldItem(
    val minDate: String,
    val maxDate: String,
    override val fieldName: String?,
    override val fieldKey: String?,
    override val fieldType: String?,
    override val fieldLabel: String?,
    override val fieldPlaceholder: String?,
    override val fieldRequired: Boolean?,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
) : BlockFieldItem()

/*
 * Describes a phone form-field block, supplying each abstract property of BlockFieldItem through
 * constructor values.
 */
package tech.talvodor.commons.oak.data

/**
 * Only id and type are non-null; any field label, key, placeholder or required flag may be absent.
 */
data class BlockPhoneFieldItem (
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
): BlockFieldItem()

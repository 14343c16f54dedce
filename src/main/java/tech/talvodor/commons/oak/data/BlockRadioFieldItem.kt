/*
 * Describes a radio form-field block, adding the fieldOptions choices that
 * BlockFieldWithOptionsItem requires on top of the usual field metadata.
 */
package tech.talvodor.commons.oak.data

/**
 * fieldOptions cannot be null, so a radio block without choices holds an empty list.
 */
data class BlockRadioFieldItem (
    override val fieldName: String?,
    override val fieldKey: String?,
    override val fieldType: String?,
    override val fieldLabel: String?,
    override val fieldPlaceholder: String?,
    override val fieldRequired: Boolean?,
    override val fieldOptions: List<FormFieldOption>,
    override val id: String,
    override val type: String,
    override val settings: BlockSettings?,
    override val styles: BlockStyles?
): BlockFieldWithOptionsItem()

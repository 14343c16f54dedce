/*
 * Holds a form field block with its option list as an immutable value, supplying every property
 * that BlockFieldWithOptionsItem requires.
 */
package tech.talvodor.commons.oak.data

data class BlockSelectFieldItem(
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
        override val styles: BlockStyles?,
) : BlockFieldWithOptionsItem()

package tech.talvodor.commons.oak.data

/**
 * A form field block; fieldKey names its value in the submitted form.
 */
abstract class BlockFieldItem : BlockItem() {
    /**
     * All nullable; a null fieldRequired leaves the field optional, as with City in the tests.
     */
    abstract val fieldName: String?
    abstract val fieldKey: String?
    abstract val fieldType: String?
    abstract val fieldLabel: String?
    abstract val fieldPlaceholder: String?
    abstract val fieldRequired: Boolean?
}

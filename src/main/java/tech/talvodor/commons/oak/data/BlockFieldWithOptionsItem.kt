package tech.talvodor.commons.oak.data

/**
 * A form field whose value is picked among its options.
 */
abstract class BlockFieldWithOptionsItem : BlockFieldItem() {
    /**
     * The label is shown and the value submitted, as plan "y" in the tests.
     */
    abstract val fieldOptions: List<FormFieldOption>
}

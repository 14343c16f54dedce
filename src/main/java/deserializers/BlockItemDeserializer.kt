/*
 * Turns one JSON object into the matching BlockItem subtype for Gson, choosing the class from the
 * object's "type" string and copying the fields that class needs. Container blocks (row, col,
 * foldable, clickable) pass each child back through the Gson context as BlockItem, so when this
 * deserializer is registered for BlockItem a whole nested block tree is built by recursion, one
 * object per call. Settings, styles and option entries are handed to the context for their own
 * classes. Any type string not matched here goes to an optional fallback deserializer given at
 * construction; without one, or when it yields null, the block becomes a BlockUnknownItem.
 */
package deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer
import tech.talvodor.commons.oak.data.BlockButtonItem
import tech.talvodor.commons.oak.data.BlockCheckboxFieldItem
import tech.talvodor.commons.oak.data.BlockClickableItem
import tech.talvodor.commons.oak.data.BlockColItem
import tech.talvodor.commons.oak.data.BlockDateFieldItem
import tech.talvodor.commons.oak.data.BlockEmailFieldItem
import tech.talvodor.commons.oak.data.BlockEmptySpaceItem
import tech.talvodor.commons.oak.data.BlockFoldableItem
import tech.talvodor.commons.oak.data.BlockImageItem
import tech.talvodor.commons.oak.data.BlockItem
import tech.talvodor.commons.oak.data.BlockListItem
import tech.talvodor.commons.oak.data.BlockMultilineFieldItem
import tech.talvodor.commons.oak.data.BlockPasswordFieldItem
import tech.talvodor.commons.oak.data.BlockPhoneFieldItem
import tech.talvodor.commons.oak.data.BlockRadioFieldItem
import tech.talvodor.commons.oak.data.BlockRowItem
import tech.talvodor.commons.oak.data.BlockSelectFieldItem
import tech.talvodor.commons.oak.data.BlockSettings
import tech.talvodor.commons.oak.data.BlockStyles
import tech.talvodor.commons.oak.data.BlockTextFieldItem
import tech.talvodor.commons.oak.data.BlockTextItem
import tech.talvodor.commons.oak.data.BlockTitleItem
import tech.talvodor.commons.oak.data.BlockUnknownItem
import tech.talvodor.commons.oak.data.FieldOption
import tech.talvodor.commons.oak.data.FormFieldOption

/**
 * The primary constructor is private, so callers pick between the two secondary constructors: with
 * an AccessBlockDeserializer as fallback, or with none. The fallback is kept as a public JVM field
 * of nullable, wildcard deserializer type; it is only read in the else branch of deserialize,
 * where its result is cast back to BlockItem.
 */
class BlockItemDeserializer private constructor(
    @JvmField val fallbackDeserializer: JsonDeserializer<*>?
) : JsonDeserializer<BlockItem> {

    /**
     * Widens the AccessBlockDeserializer to a plain JsonDeserializer reference so both public
     * constructors can share the single private one; every type string that the when below does
     * not list is then offered to this object first.
     */
    constructor(deserializer: AccessBlockDeserializer) : this(deserializer as JsonDeserializer<*>?)
    /**
     * With no fallback, every unlisted type string produces a BlockUnknownItem built from id,
     * type, settings and styles.
     */
    constructor() : this(null)

    /**
     * Keys read with a bare .asString or .asJsonArray are required: a missing key gives Kotlin
     * null, and calling the accessor on it throws, so the whole tree fails rather than skipping
     * one block. Keys read through ?. with an elvis default are optional and fall back to "",
     * false, null or an empty list. Only an absent key counts as null here; an explicit JSON null
     * arrives as a JsonNull element, not Kotlin null, so the default does not apply to it. For
     * example {"type":"text-field","id":"f1"} becomes a BlockTextFieldItem whose five text fields
     * are "" and whose fieldRequired is false.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BlockItem {
        // Gson's asJsonObject throws an IllegalStateException when the element is an array, a
        // primitive or a JSON null, so every block, including each nested child, must be a JSON
        // object.
        val jsonObject = json.asJsonObject
        // The discriminator is mandatory for every block, including ones that end up unknown. Each
        // branch reads "type" again for the item's own type property, so the stored value always
        // equals the string that selected the branch. Matching is exact and case-sensitive: "Text"
        // does not match "text" and is sent to the fallback path.
        val type = jsonObject["type"].asString

        // Children are read with casts to the expected class: in a row each entry of "cols" must
        // deserialize to a BlockColItem, otherwise the cast throws ClassCastException. Tracing
        // {"type":"row","id":"r1","cols":[{"type":"col","id":"c1","content":[{"type":"text","id":"t1","content":"Hi"}]}]}
        // gives a BlockRowItem holding one BlockColItem with size null, since "size" is absent,
        // and content holding one BlockTextItem. The list branch requires "fieldOptions", while
        // select and radio treat it as optional and default to an empty list. The date-field
        // branch passes two empty strings positionally before its named arguments, filling that
        // class's first two parameters.
        return when (type) {
            "text" ->
                BlockTextItem(
                    content = jsonObject["content"].asString,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                )

            "image" ->
                BlockImageItem(
                    name = jsonObject["name"].asString,
                    url = jsonObject["url"].asString,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "row" ->
                BlockRowItem(
                    cols = jsonObject["cols"].asJsonArray.map { context.deserialize(it, BlockItem::class.java) as BlockColItem },
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                )

            "col" ->
                BlockColItem(
                    content = jsonObject["content"].asJsonArray.map { context.deserialize(it, BlockItem::class.java) as BlockItem },
                    size = jsonObject["size"]?.asString,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                )

            "title" ->
                BlockTitleItem(
                    content = jsonObject["content"].asString,
                    headingLevel = jsonObject["headingLevel"].asString,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                )

            "empty-space" ->
                BlockEmptySpaceItem(
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                )

            "list" ->
                BlockListItem(
                    fieldOptions = jsonObject["fieldOptions"].asJsonArray.map { context.deserialize(it, FieldOption::class.java) as FieldOption },
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                )

            "foldable" ->
                BlockFoldableItem(
                    seeMore = jsonObject["seeMore"].asJsonArray.map { context.deserialize(it, BlockItem::class.java) as BlockItem },
                    seeLess = jsonObject["seeLess"].asJsonArray.map { context.deserialize(it, BlockItem::class.java) as BlockItem },
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                    content = jsonObject["content"].asJsonArray.map { context.deserialize(it, BlockItem::class.java) as BlockItem }
                )

            "text-field" ->
                BlockTextFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "multiline-field" ->
                BlockMultilineFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "email-field" ->
                BlockEmailFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "phone-field" ->
                BlockPhoneFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "password-field" ->
                BlockPasswordFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "checkbox-field" ->
                BlockCheckboxFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "date-field" ->
                BlockDateFieldItem(
                    "",
                    "",
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "select-field" ->
                BlockSelectFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    fieldOptions = jsonObject["fieldOptions"]?.asJsonArray?.map { context.deserialize(it, FormFieldOption::class.java) as FormFieldOption } ?: emptyList(),
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "radio-field" ->
                BlockRadioFieldItem(
                    fieldName = jsonObject["fieldName"]?.asString ?: "",
                    fieldType = jsonObject["fieldType"]?.asString ?: "",
                    fieldKey = jsonObject["fieldKey"]?.asString ?: "",
                    fieldPlaceholder = jsonObject["fieldPlaceholder"]?.asString ?: "",
                    fieldLabel = jsonObject["fieldLabel"]?.asString ?: "",
                    fieldRequired = jsonObject["fieldRequired"]?.asBoolean ?: false,
                    fieldOptions = jsonObject["fieldOptions"]?.asJsonArray?.map { context.deserialize(it, FormFieldOption::class.java) as FormFieldOption } ?: emptyList(),
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "clickable" ->
                BlockClickableItem(
                    content = jsonObject["content"].asJsonArray.map { context.deserialize(it, BlockItem::class.java) as BlockItem },
                    action = jsonObject["action"].asString,
                    url = jsonObject["url"].asString,
                    event = jsonObject["event"]?.asString,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                )

            "button" ->
                BlockButtonItem(
                    content = jsonObject["content"].asString,
                    action = jsonObject["action"].asString,
                    url = jsonObject["url"].asString,
                    event = jsonObject["event"]?.asString,
                    id = jsonObject["id"].asString,
                    type = jsonObject["type"].asString,
                    settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                    styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java),
                    customId = jsonObject["customId"]?.asString
                )

            // Other block types go to the fallback deserializer, else become an unknown block
            else -> {
                // The fallback receives the original element, target type and context, not the
                // already parsed object. A non-null result is cast to BlockItem, so a fallback
                // returning some other class throws ClassCastException here. Only when the
                // fallback is absent or returns null is a BlockUnknownItem built, which still
                // needs "id" and "type", so an unrecognised block without an id fails instead of
                // being kept.
                fallbackDeserializer?.deserialize(json, typeOfT, context) as BlockItem?
                    ?: BlockUnknownItem(
                        id = jsonObject["id"].asString,
                        type = jsonObject["type"].asString,
                        settings = context.deserialize(jsonObject["settings"], BlockSettings::class.java),
                        styles = context.deserialize(jsonObject["styles"], BlockStyles::class.java)
                    )
            }
        }
    }
}

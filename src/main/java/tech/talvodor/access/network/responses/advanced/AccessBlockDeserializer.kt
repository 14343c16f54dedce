package tech.talvodor.access.network.responses.advanced

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import tech.talvodor.commons.oak.data.BlockItem

/**
 * The fallback for block types that BlockItemDeserializer does not know. Returning null makes the
 * block a BlockUnknownItem, which renderers registered for its type can draw.
 */
class AccessBlockDeserializer : JsonDeserializer<BlockItem?> {
    /**
     * Ignores json and context and always returns null, whatever the block's type.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BlockItem? = null
}

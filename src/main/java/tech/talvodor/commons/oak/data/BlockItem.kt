package tech.talvodor.commons.oak.data

/**
 * Common shape of every content block; the deserializer picks the subtype from "type".
 */
abstract class BlockItem {
    abstract val id: String
    abstract val type: String
    /**
     * Both may be null; blockStyle then adds nothing for them.
     */
    abstract val settings: BlockSettings?
    abstract val styles: BlockStyles?
}

package events

/**
 * What the event bus keys its listeners on.
 */
interface Event {
    /**
     * Enum constants meet this with their own name, so PaywallEvents needs no override.
     */
    val name: String
}

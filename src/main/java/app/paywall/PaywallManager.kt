package app.paywall

import events.AppContext
import events.Event
import state.PaywallState
import tech.talvodor.access.AccessConfig

/**
 * Holds the SDK's event bus and one presentation per page type, each with its own fetch.
 */
class PaywallManager internal constructor(private val state: PaywallState) {
    val eventBus = state.eventBus
    private val presentations = HashMap<String, PaywallPresentation>()

    /**
     * Unchecked casts let callers pass callbacks typed for non-null map values to the bus.
     */
    @Suppress("UNCHECKED_CAST")
    fun subscribe(
        event: Event,
        once: Boolean,
        callback: ((Map<String, Any>) -> Any?)?,
        suspendCallback: (suspend (Map<String, Any>) -> Any?)? = null
    ) = eventBus.subscribe(event, once, callback as ((Map<String, Any?>) -> Any?)?, suspendCallback as (suspend (Map<String, Any?>) -> Any?)?)

    /**
     * The presentation of the paywall for pageType, made on first call; its config reads that
     * page type.
     */
    fun getPresentation(pageType: String): PaywallPresentation? = presentations.getOrPut(pageType) {
        // Made once per page type. pageType is added over the base config values and replaces any
        // pageType already there.
        PaywallPresentation(AppContext(state.copy(config = AccessConfig(state.config.values + ("pageType" to pageType))), this))
    }
}

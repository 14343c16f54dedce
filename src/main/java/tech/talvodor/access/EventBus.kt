/*
 * Keeps listeners for each event in two maps, one for plain callbacks and one for suspend
 * callbacks, and emits to them with each listener's return value collected. subscribe fills both
 * maps, emit runs the plain listeners on the calling thread, and emitAsync moves to the IO
 * dispatcher to run both kinds.
 */
package tech.talvodor.access

import events.emitAsync as emitSuspend
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Used to manage events and listeners.
 */
class EventBus(
    internal val logger: Logger?
) {
    /**
     * Each entry pairs a once flag with its callback, and the lists keep subscription order.
     */
    internal val suspendListeners: MutableMap<Event, MutableList<Pair<Boolean, suspend (data: Map<String, Any?>) -> Any?>>> =
        LinkedHashMap()
    internal val listeners: MutableMap<Event, MutableList<Pair<Boolean, (data: Map<String, Any?>) -> Any?>>> =
        LinkedHashMap()

    /**
     * The log line comes before the null check, so a call with both callbacks null is logged but
     * stores nothing.
     */
    fun subscribe(
        event: Event,
        once: Boolean,
        callback: ((data: Map<String, Any?>) -> Any?)?,
        suspendCallback: (suspend (data: Map<String, Any?>) -> Any?)?
    ) {
        logger?.info("Listening to <${event.name}> event")

        if (callback == null && suspendCallback == null) return

        if (!listeners.containsKey(event) && !suspendListeners.containsKey(event)) {
            if (callback != null) this.listeners[event] = mutableListOf(Pair(once, callback))
            if (suspendCallback != null) this.suspendListeners[event] = mutableListOf(Pair(once, suspendCallback))
        } else {
            // getOrPut is needed here because the event may already be in only one of the two
            // maps.
            if (callback != null) this.listeners.getOrPut(event, ::ArrayList).add(Pair(once, callback))
            if (suspendCallback != null) this.suspendListeners.getOrPut(event, ::ArrayList).add(Pair(once, suspendCallback))
        }
    }

    /**
     * This runs on the IO dispatcher and covers the plain listeners, then the suspend listeners
     * through EmitEvent.
     */
    suspend fun emitAsync(event: Event, data: Map<String, Any?>) =
        withContext(Dispatchers.IO) {
            // Plain listener results come first, then those from emitSuspend.
            emit(event, data) + this@EventBus.emitSuspend(event, data)
        }

    fun emit(event: Event, data: Map<String, Any?>) =
        ArrayList<Any?>().apply {
            logger?.info("Emitting <${event.name}> event")

            if (!this@EventBus.listeners.containsKey(event)) return@apply

            // Listeners already muted shift the indexes of the stored list
            var muted = 0
            // forEachIndexed walks the list it first read, while removals below replace the stored
            // list. For example, with [A once, B, C once], A removes index 0 (muted 1), then C at
            // i 2 removes index 1.
            this@EventBus.listeners[event]?.forEachIndexed { i, (once, callback) ->
                try {
                    // A callback that throws adds no result, so the returned list can be shorter
                    // than the listener count. A once listener is still removed.
                    this.add(callback(data))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                logger?.info("Fired <${event.name}> event listener${if (once) " (once, then muted)" else ""}")

                if (once) {
                    this@EventBus.listeners[event] = this@EventBus.listeners[event]
                        ?.filterIndexed { j, _ -> i - muted != j }?.toMutableList() ?: ArrayList()
                    muted++
                }
            }
        }
}

package events

import kotlinx.coroutines.CancellationException
import tech.talvodor.access.EventBus

/**
 * Returns one result per listener that did not throw. A throwing listener adds nothing, so
 * positions in the result need not match listener order.
 */
internal suspend fun EventBus.emitAsync(event: Event, payload: Map<String, Any?>): List<Any?> {
    val results = mutableListOf<Any?>()

    logger?.info("Emitting <${event.name}> event")

    if (suspendListeners.containsKey(event)) {
        suspendListeners[event]?.let {
            // This walks the list captured before the loop. Removing a once-listener below replaces
            // the map entry with a new list, so it does not disturb this iteration.
            it.forEachIndexed { index, pair ->
                try {
                    results.add(pair.second.invoke(payload))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                logger?.info("Fired <${event.name}> event listener${ if (pair.first) " (once, then muted)" else "" }")

                // A once-listener is removed even if it threw.
                if (pair.first) {
                    suspendListeners[event] = suspendListeners[event]?.filter { listener -> listener !== pair }?.toMutableList() ?: mutableListOf()
                }
            }
        }
    }

    return results
}

package app.paywall.sheet

import events.AppContext
import tech.talvodor.access.PaywallEvents

/**
 * Emits [PaywallEvents.LOCK] with an empty payload through the event bus of [host].
 */
internal class LockEventLambda(
    private val host: AppContext
) {
    /**
     * Suspends until emitAsync returns, so a caller awaiting this call resumes only after the LOCK
     * emit call has returned.
     */
    suspend operator fun invoke() {
        host.app.eventBus.emitAsync(PaywallEvents.LOCK, emptyMap())
    }
}

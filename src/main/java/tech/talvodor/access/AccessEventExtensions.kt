/*
 * Attaches typed callbacks to an Access object's paywall events and detaches them again. Each
 * on-function registers a lambda with paywall.subscribe that turns the raw Map<String, Any>
 * payload into a concrete event class: Gson writes the map to JSON and reads it back. The result
 * is then handed to the caller's callback. Register and form-submit take suspending callbacks
 * whose FieldError list is returned through the subscription, while dismiss and destroy callbacks
 * get no payload. off edits the event bus's plain and suspending listener maps directly, and every
 * function returns the receiver so calls can be chained.
 */
package tech.talvodor.access

import com.google.gson.Gson
import tech.talvodor.commons.oak.data.FieldError

/**
 * Drops every handler for the event, both plain and suspending, rather than one specific callback.
 */
fun Access.off(event: PaywallEvents): Access {
    // The check covers both maps, so the event is muted if it has handlers of either kind; with
    // neither, the call only logs and changes nothing.
    if (paywall.eventBus.suspendListeners.containsKey(event) || paywall.eventBus.listeners.containsKey(event)) {
        paywall.eventBus.suspendListeners[event]?.clear()
        paywall.eventBus.listeners[event]?.clear()

        // Elvis binds tighter than the comparison, so this reads (size ?: 0) < 1. Right after the
        // clear the size is 0, so any key still present is removed.
        if (paywall.eventBus.suspendListeners[event]?.size ?: 0 < 1) paywall.eventBus.suspendListeners.remove(event)
        if (paywall.eventBus.listeners[event]?.size ?: 0 < 1) paywall.eventBus.listeners.remove(event)
        // The logger is optional; with no logger set, muting happens silently.
        paywall.eventBus.logger?.info("Muting <${event.name}> event")
    } else
        paywall.eventBus.logger?.info("Could not find corresponding event handler to be muted for event <${event.name}>, skipping")

    // Returning the receiver lets off be chained with the on-functions, e.g.
    // access.off(event).onLock { ... }.
    return this
}

/**
 * The once flag is only forwarded to subscribe; this function does not look at it.
 */
fun Access.onIdentityAvailable(once: Boolean = false, callback: (event: UserEvent) -> Unit): Access {
    // The JSON round trip maps payload keys onto UserEvent fields by name. Fields with no matching
    // key keep whatever Gson leaves for them. A fresh Gson instance is created for each event.
    paywall.subscribe(PaywallEvents.IDENTITY_AVAILABLE, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), UserEvent::class.java)
        callback(callbackData)
    })

    return this
}

/**
 * Same conversion pattern as onIdentityAvailable, with LockEvent as the target type.
 */
fun Access.onLock(once: Boolean = false, callback: (event: LockEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.LOCK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), LockEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onReady(once: Boolean = false, callback: (event: WidgetEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.READY, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), WidgetEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onPaywallSeen(once: Boolean = false, callback: (event: WidgetEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.PAYWALL_SEEN, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), WidgetEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onRelease(once: Boolean = false, callback: (event: WidgetEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.RELEASE, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), WidgetEvent::class.java)
        callback(callbackData)
    })

    return this
}

/**
 * The suspending callback's List<FieldError>? becomes the lambda's result, so the subscriber
 * receives the caller's field errors, or null.
 */
fun Access.onRegister(once: Boolean = false, callback: suspend (event: RegisterEvent) -> List<FieldError>? ): Access {
    // No plain handler; the event is handled by the suspending one
    paywall.subscribe(PaywallEvents.REGISTER, once, null, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), RegisterEvent::class.java)
        // This is the last expression of the lambda, so its value is what the suspending handler
        // returns.
        callback(callbackData)
    })

    return this
}

fun Access.onSubscribeClick(once: Boolean = false, callback: (event: ClickEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.SUBSCRIBE_CLICK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), ClickEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onLoginClick(once: Boolean = false, callback: (event: ClickEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.LOGIN_CLICK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), ClickEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onDiscoveryLinkClick(once: Boolean = false, callback: (event: ClickEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.DISCOVERY_LINK_CLICK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), ClickEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onAlternativeClick(once: Boolean = false, callback: (alternativeClickEvent: AlternativeClickEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.ALTERNATIVE_CLICK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), AlternativeClickEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onError(once: Boolean = false, callback: (event: ErrorEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.ERROR, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), ErrorEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onDataPolicyClick(once: Boolean = false, callback: (event: ClickEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.DATA_POLICY_CLICK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), ClickEvent::class.java)
        callback(callbackData)
    })

    return this
}

/**
 * Works like onRegister: FormEvent is decoded from the payload and the callback's FieldError list
 * is returned.
 */
fun Access.onFormSubmit(once: Boolean = false, callback: suspend (event: FormEvent) -> List<FieldError>? ): Access {
    // No plain handler; the event is handled by the suspending one
    paywall.subscribe(PaywallEvents.FORM_SUBMIT, once, null, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), FormEvent::class.java)
        callback(callbackData)
    })

    return this
}

/**
 * AnswerEvent uses the same map-to-JSON-to-object conversion as the other typed handlers.
 */
fun Access.onAnswer(once: Boolean = false, callback: (AnswerEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.ANSWER, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), AnswerEvent::class.java)
        callback(callbackData)
    })

    return this
}

/**
 * CustomButtonClickEvent is decoded the same way before the callback runs.
 */
fun Access.onCustomButtonClick(once: Boolean = false, callback: (CustomButtonClickEvent) -> Unit): Access {
    paywall.subscribe(PaywallEvents.CUSTOM_BUTTON_CLICK, once, { data: Map<String, Any> ->
        val callbackData = Gson().fromJson(Gson().toJson(data), CustomButtonClickEvent::class.java)
        callback(callbackData)
    })

    return this
}

fun Access.onDismissBottomSheet(once: Boolean = false, callback: () -> Unit): Access {
    // The lambda's implicit payload parameter is ignored, so the callback runs with no data.
    paywall.subscribe(PaywallEvents.DISMISS_BOTTOM_SHEET, once, { callback() })

    return this
}

fun Access.onDestroy(once: Boolean = false, callback: () -> Unit): Access {
    // As with the bottom sheet event, any payload data is discarded before the callback runs.
    paywall.subscribe(PaywallEvents.DESTROY, once, { callback() })

    return this
}

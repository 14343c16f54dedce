package tech.talvodor.access

import events.Event

/**
 * Every event an app can hear through the on* registrations.
 */
enum class PaywallEvents : Event {
    /**
     * Listeners are keyed on each constant's name, so renaming a constant changes its key.
     */
    IDENTITY_AVAILABLE,
    LOCK,
    READY,
    PAYWALL_SEEN,
    RELEASE,
    REGISTER,
    SUBSCRIBE_CLICK,
    LOGIN_CLICK,
    DISCOVERY_LINK_CLICK,
    ALTERNATIVE_CLICK,
    ERROR,
    DATA_POLICY_CLICK,
    FORM_SUBMIT,
    ANSWER,
    CUSTOM_BUTTON_CLICK,
    DISMISS_BOTTOM_SHEET,
    DESTROY
}

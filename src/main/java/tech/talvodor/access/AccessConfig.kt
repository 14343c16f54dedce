package tech.talvodor.access

import config.Settings

/**
 * The SDK's settings. apiUrl is the paywall service's address; appId and secret identify the app
 * to it. Every Boolean the SDK reads has a default.
 */
class AccessConfig(values: Map<String, Any?> = emptyMap()) : Settings(values, mapOf(
    "pageType" to "page",
    "alternativeEnabled" to false,
    "alternativeWidget" to "none",
    "trackOriginalAction" to false,
    "loginButtonEnabled" to true,
    "subscriptionButtonEnabled" to true,
    "cookiesEnabled" to false,
    "debug" to false
))

/**
 * Colours of the paywall: skinColor is its accent.
 */
class AccessStyles(values: Map<String, Any?> = emptyMap()) : Settings(values, mapOf("skinColor" to "#1A73E8"))

/**
 * Text sizes of the paywall, in sp.
 */
class AccessTextConfig(values: Map<String, Any?> = emptyMap()) : Settings(values, mapOf("fontSize" to 14))

/**
 * Spacing of the paywall container, in dp.
 */
class AccessLayoutConfig(values: Map<String, Any?> = emptyMap()) : Settings(values, mapOf("padding" to 16))

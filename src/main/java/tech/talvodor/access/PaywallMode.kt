package tech.talvodor.access

/**
 * SNIPPET draws the paywall in place; BOTTOM_SHEET draws it in a modal bottom sheet.
 */
enum class PaywallMode {
    SNIPPET,
    BOTTOM_SHEET
}

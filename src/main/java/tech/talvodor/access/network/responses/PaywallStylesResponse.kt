package tech.talvodor.access.network.responses

import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse

/**
 * layout is "advanced" for a paywall built from blocks, which then sit in advanced.
 */
data class PaywallStylesResponse(
    val layout: String? = null,
    val advanced: AdvancedPaywallStylesResponse? = null
)

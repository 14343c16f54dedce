package tech.talvodor.access.network.responses

/**
 * The paywall the service decided for a page. Every field has a default, so Gson keeps it when the
 * body leaves the field out.
 */
data class PaywallResponse(
    val action: String = "",
    val actionName: String = "",
    val originalAction: String = "",
    val contextType: String? = null,
    val contextValue: String? = null,
    val styles: PaywallStylesResponse = PaywallStylesResponse()
)

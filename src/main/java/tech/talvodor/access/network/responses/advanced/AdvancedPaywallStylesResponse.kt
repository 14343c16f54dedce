/*
 * Blocks and background colour of an advanced paywall, both optional.
 */
package tech.talvodor.access.network.responses.advanced

import tech.talvodor.commons.oak.data.BlockItem

data class AdvancedPaywallStylesResponse(
    val content: List<BlockItem>? = null,
    val backgroundColor: String? = null
)

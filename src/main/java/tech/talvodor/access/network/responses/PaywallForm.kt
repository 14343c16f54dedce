/*
 * Names a paywall form and holds its fields as block items.
 */
package tech.talvodor.access.network.responses

import tech.talvodor.commons.oak.data.BlockItem

data class PaywallForm (
    val name: String? = null,
    val fields: List<BlockItem>
)

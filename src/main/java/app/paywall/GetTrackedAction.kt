/*
 * Chooses which action name gets tracked, preferring the original action when configured.
 */
package app.paywall

import tech.talvodor.access.AccessConfig
import tech.talvodor.access.network.responses.PaywallResponse

internal class GetTrackedAction(private val config: AccessConfig, private val response: PaywallResponse) : () -> String {
  override fun invoke(): String {
    val originalAction=response.originalAction
    // originalAction wins only when trackOriginalAction is true and it is non-empty; otherwise
    // response.action is returned.
    return if(config.get("trackOriginalAction") as Boolean&&originalAction.isNotEmpty()) originalAction else response.action
  }
}

/*
 * Reports whether an alternative is shown, by delegating to isAlternativeShown with the held
 * config and response.
 */
package app.paywall

import tech.talvodor.access.AccessConfig
import tech.talvodor.access.network.responses.PaywallResponse

internal class HasAlternative(private val config: AccessConfig, private val response: PaywallResponse) : () -> Boolean {
  override fun invoke(): Boolean = isAlternativeShown(config, response)
}

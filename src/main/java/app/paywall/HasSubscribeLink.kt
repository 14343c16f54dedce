/*
 * Shows the subscribe link only when no alternative is shown, the action is not a restriction
 * type, and subscriptionButtonEnabled is true.
 */
package app.paywall

import gdpr.constants.FormConstants
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.network.responses.PaywallResponse

internal class HasSubscribeLink(private val config: AccessConfig, private val response: PaywallResponse) : () -> Boolean {
  override fun invoke(): Boolean = !isAlternativeShown(config, response) && response.action !in FormConstants.paywallRestrictionTypes &&
      config.get("subscriptionButtonEnabled") as Boolean
}

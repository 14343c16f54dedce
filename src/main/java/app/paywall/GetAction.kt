/*
 * Supplies the response's action string, read fresh on every invocation.
 */
package app.paywall

import tech.talvodor.access.network.responses.PaywallResponse

internal class GetAction(private val response: PaywallResponse) : () -> String {
  override fun invoke(): String = response.action
}

/*
 * Reads the loginButtonEnabled config entry as a Boolean on each call.
 */
package app.paywall

import tech.talvodor.access.AccessConfig

internal class HasLoginButton(private val config: AccessConfig) : () -> Boolean {
  override fun invoke(): Boolean = config.get("loginButtonEnabled") as Boolean
}

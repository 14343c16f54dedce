/*
 * Hides the privacy modal and clears its text key, undoing what OpenPrivacyModal sets on the same
 * states.
 */
package app.paywall

import androidx.compose.runtime.MutableState

internal class ClosePrivacyModal(private val privacyModalVisible: MutableState<Boolean>, private val privacyTextKeyPrefix: MutableState<String?>) : () -> Unit {
  override fun invoke() {
    privacyModalVisible.value=false
    privacyTextKeyPrefix.value=null
  }
}

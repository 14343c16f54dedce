package app.paywall

import androidx.compose.runtime.MutableState

internal class OpenPrivacyModal(private val privacyModalVisible: MutableState<Boolean>, private val privacyTextKeyPrefix: MutableState<String?>) : (String) -> Unit {
  /**
   * Flag and text key are set together so the modal never opens without a text.
   */
  override fun invoke(textKeyPrefix: String) {
    privacyModalVisible.value=true
    privacyTextKeyPrefix.value=textKeyPrefix
  }
}

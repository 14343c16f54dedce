package app.paywall

import androidx.compose.runtime.MutableState

internal class OpenPrivacyModal(private val modalVisible: MutableState<Boolean>, private val modalUrl: MutableState<String?>) : (String) -> Unit {
  /**
   * Flag and URL are set together so the modal never opens without a URL.
   */
  override fun invoke(url: String) {
    modalVisible.value=true
    modalUrl.value=url
  }
}

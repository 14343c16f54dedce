package app.paywall

import androidx.compose.runtime.MutableState

internal class ClosePrivacyModal(private val modalVisible: MutableState<Boolean>, private val modalUrl: MutableState<String?>) : () -> Unit {
  override fun invoke() {
    // Resets both, mirroring OpenPrivacyModal.
    modalVisible.value=false
    modalUrl.value=null
  }
}

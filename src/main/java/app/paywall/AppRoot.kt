package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import events.AppContext
import locals.PaywallLocals
import state.PaywallState
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.network.responses.PaywallResponse

/**
 * Builds the paywall's local data and hands the MutableStates down to AppContent.
 */
public class AppRoot(private val enabled: Boolean, private val response: PaywallResponse, private val config: AccessConfig, private val paywallState: PaywallState, private val onClose: () -> Unit, private val listener: AppContext, private val subscribed: Boolean, private val loginVisible: MutableState<Boolean>, private val subscribeVisible: MutableState<Boolean>, private val modalVisible: MutableState<Boolean>, private val modalUrl: MutableState<String?>, private val modifier: Modifier, private val fullScreen: Boolean, private val sheetVisible: MutableState<Boolean>) {
  public companion object {
    private fun handleResult(listener: AppContext, data: Map<*, *>, value: Boolean) {
      listener.onEvent(data, value)
    }
  }

  @Composable
  public fun content() {
    // Rebuilt only when one of these keys changes; loginVisible and subscribeVisible are captured
    // from the composition that built it.
    val releaseContent: () -> Unit = remember(enabled, response, config, paywallState, onClose, listener) {
        {
            handleRelease(enabled, response, config, paywallState, onClose, listener, loginVisible, subscribeVisible)
        }
    }
    // Keyed on listener alone, so events always reach the current listener.
    val sendEvent: (Map<*, *>, Boolean) -> Unit = remember(listener) {
        { data, value ->
            handleResult(listener, data, value)
        }
    }
    val hasLoginButton: () -> Boolean = remember(config) {
        HasLoginButton(config)
    }
    val hasSubscribeLink: () -> Boolean = remember(config, response) {
        HasSubscribeLink(config, response)
    }
    val hasAlternative: () -> Boolean = remember(config, response) {
        HasAlternative(config, response)
    }
    val action: () -> String = remember(response) {
        GetAction(response)
    }
    val trackedAction: () -> String = remember(response, config) {
        GetTrackedAction(config, response)
    }
    // Unkeyed: keeps the modalVisible and modalUrl from first composition even if new state
    // objects are passed later.
    val openPrivacyModal: (String) -> Unit = remember {
        OpenPrivacyModal(modalVisible, modalUrl)
    }
    val closePrivacyModal: () -> Unit = remember {
        ClosePrivacyModal(modalVisible, modalUrl)
    }
    // Reading the .value fields here makes this composable recompose, and rebuild the local data,
    // whenever they change.
    val localData = AppProviderData(releaseContent, sendEvent, hasLoginButton, hasSubscribeLink, hasAlternative, action, trackedAction, paywallState, modalVisible.value, modalUrl.value, openPrivacyModal, closePrivacyModal, enabled, subscribed, loginVisible.value, subscribeVisible.value)
    CompositionLocalProvider(PaywallLocals.LocalAppData provides localData) {
      // Arguments are positional; their order must match AppContent's constructor parameters.
      AppContent(subscribed, listener, loginVisible, modifier, fullScreen, enabled, sheetVisible, modalVisible, modalUrl).content()
    }
  }
}

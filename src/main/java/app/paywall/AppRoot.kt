/*
 * Sets up the paywall's composition. Callbacks and config checks are wrapped in remembered
 * function objects, bundled with the current state values into AppProviderData, and provided
 * through PaywallLocals.LocalAppData to everything AppContent draws. AppContent receives the same
 * MutableState objects, so the privacy modal lambdas and the sheet it shows share one source of
 * truth. Callers own these state objects and should keep passing the same instances, because some
 * remembered lambdas hold the ones they first captured.
 */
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

public class AppRoot(private val advancedPaywall: Boolean, private val response: PaywallResponse, private val config: AccessConfig, private val paywallState: PaywallState, private val onClose: () -> Unit, private val listener: AppContext, private val bottomSheet: Boolean, private val showPaywall: MutableState<Boolean>, private val released: MutableState<Boolean>, private val privacyModalVisible: MutableState<Boolean>, private val privacyTextKeyPrefix: MutableState<String?>, private val modifier: Modifier, private val fullScreen: Boolean, private val bottomSheetVisible: MutableState<Boolean>) {
  public companion object {
    /**
     * Passes the data map and click flag to the listener unchanged.
     */
    private fun trackEvent(listener: AppContext, data: Map<*, *>, click: Boolean) {
      listener.onEvent(data, click)
    }
  }

  @Composable
  public fun content() {
    // Rebuilt only when one of these keys changes; showPaywall and released are captured from the
    // composition that built it.
    val releaseContent: () -> Unit = remember(advancedPaywall, response, config, paywallState, onClose, listener) {
        {
            handleRelease(advancedPaywall, response, config, paywallState, onClose, listener, showPaywall, released)
        }
    }
    val sendEvent: (Map<*, *>, Boolean) -> Unit = remember(listener) {
        { data, click ->
            trackEvent(listener, data, click)
        }
    }
    // Each check is a function object rather than a value, so readers evaluate config and response
    // when they call it. Each remember key matches the constructor arguments, so a new config or
    // response rebuilds the function.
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
    // Unkeyed: keeps the privacyModalVisible and privacyTextKeyPrefix from first composition even
    // if new state objects are passed later.
    val openPrivacyModal: (String) -> Unit = remember {
        OpenPrivacyModal(privacyModalVisible, privacyTextKeyPrefix)
    }
    val closePrivacyModal: () -> Unit = remember {
        ClosePrivacyModal(privacyModalVisible, privacyTextKeyPrefix)
    }
    // The .value reads here subscribe this composable to those states, so openPrivacyModal or
    // closePrivacyModal writes recompose it. Descendants then get fresh snapshot values, while the
    // remembered lambdas stay the same instances.
    val localData = AppProviderData(releaseContent, sendEvent, hasLoginButton, hasSubscribeLink, hasAlternative, action, trackedAction, paywallState, privacyModalVisible.value, privacyTextKeyPrefix.value, openPrivacyModal, closePrivacyModal, advancedPaywall, bottomSheet, showPaywall.value, released.value)
    CompositionLocalProvider(PaywallLocals.LocalAppData provides localData) {
      AppContent(bottomSheet, listener, showPaywall, modifier, fullScreen, advancedPaywall, bottomSheetVisible, privacyModalVisible, privacyTextKeyPrefix).content()
    }
  }
}

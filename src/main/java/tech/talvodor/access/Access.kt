package tech.talvodor.access

import app.paywall.PaywallManager
import logging.AccessLogger
import network.NetworkClient
import okhttp3.OkHttpClient
import state.PaywallState

/**
 * What an app creates: the settings in, the paywall manager out. Listen to its events with the
 * on* functions and show it with returnPaywallComposable or the paywall's presentations.
 */
class Access(
    config: AccessConfig,
    styles: AccessStyles = AccessStyles(),
    textConfig: AccessTextConfig = AccessTextConfig(),
    layoutConfig: AccessLayoutConfig = AccessLayoutConfig(),
    overrides: Overrides? = null
) {
    val paywall: PaywallManager

    init {
        // One logger for the event bus and the network client; the config's "debug" setting
        // controls it.
        val logger = AccessLogger(config)
        // Each Access has its own OkHttpClient, event bus and translations.
        paywall = PaywallManager(
            PaywallState(config, styles, textConfig, layoutConfig, Translations(config, overrides), EventBus(logger), NetworkClient(OkHttpClient(), logger))
        )
    }
}

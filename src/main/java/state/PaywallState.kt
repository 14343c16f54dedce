package state

import network.NetworkClient
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.AccessLayoutConfig
import tech.talvodor.access.AccessStyles
import tech.talvodor.access.AccessTextConfig
import tech.talvodor.access.EventBus
import tech.talvodor.access.Translations

/**
 * What one paywall reads: the settings groups, its translations, the event bus and the network
 * client of the SDK.
 */
data class PaywallState(
    val config: AccessConfig,
    val styles: AccessStyles,
    @JvmField val textConfig: AccessTextConfig,
    @JvmField val layoutConfig: AccessLayoutConfig,
    @JvmField val translations: Translations,
    val eventBus: EventBus,
    val client: NetworkClient
)

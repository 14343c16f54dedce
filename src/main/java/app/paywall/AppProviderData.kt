package app.paywall

import state.PaywallState

/**
 * Carries runtime state and callbacks from [App] down to all paywall sub-components in the tree.
 *
 * @property releaseContent Callback to release/show the hidden content after paywall completion.
 * @property sendEvent Callback to track paywall analytics events. Receives event data and a flag.
 * @property hasLoginButton Returns whether the login button is available.
 * @property hasSubscribeLink Returns whether the "already subscribed" link is displayed.
 * @property hasAlternative Returns whether the alternative CTA widget is shown alongside the primary.
 * @property getAction Returns the current paywall action type.
 * @property getTrackedAction Returns the action type used for analytics tracking.
 * @property paywallDataConfig The [PaywallState] containing the config map and event bus.
 * @property isPrivacyModalVisible Whether the GDPR privacy preference modal is currently open.
 * @property privacyTextKeyPrefix The text key prefix of the active privacy section.
 * @property openPrivacyModal Callback to open the GDPR privacy preference modal for the given text key prefix.
 * @property closePrivacyModal Callback to close the GDPR privacy preference modal.
 * @property isAdvancedPaywall Whether the paywall uses the advanced layout.
 * @property isBottomSheet Whether the content is rendered inside a bottom sheet.
 * @property showPaywall Whether the paywall content should be displayed.
 * @property isReleased Whether content has been released.
 */
data class AppProviderData(
    val releaseContent: () -> Unit = {},
    val sendEvent: (Map<String, Any?>, Boolean) -> Unit = { _, _ -> },
    val hasLoginButton: () -> Boolean = { false },
    val hasSubscribeLink: () -> Boolean = { false },
    val hasAlternative: () -> Boolean = { false },
    val getAction: () -> String = { "" },
    val getTrackedAction: () -> String = { "" },
    val paywallDataConfig: PaywallState? = null,
    val isPrivacyModalVisible: Boolean = false,
    val privacyTextKeyPrefix: String? = null,
    val openPrivacyModal: (String) -> Unit = {},
    val closePrivacyModal: () -> Unit = {},
    val isAdvancedPaywall: Boolean = false,
    val isBottomSheet: Boolean = false,
    val showPaywall: Boolean = true,
    val isReleased: Boolean = false
)

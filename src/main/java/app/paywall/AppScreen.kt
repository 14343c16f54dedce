@file:JvmName("AppScreen")

package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import events.AppContext
import gdpr.constants.FormConstants
import org.json.JSONArray
import org.json.JSONObject
import state.PaywallState
import tech.talvodor.access.AccessConfig
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.commons.oak.data.BlockItem
import kotlinx.coroutines.launch

/**
 * Composes the appropriate paywall widget based on current paywall state.
 *
 * Nothing is shown unless a widget is forced, the page is premium, or the context is free content
 * or advanced. Actions listed in [FormConstants.fieldStateClasses] release the content instead of
 * showing a widget.
 *
 * @param modifier Optional [Modifier] for the root container.
 * @param context The [AppContext] ViewModel managing paywall state.
 * @param onClose Optional callback invoked when the content is released.
 * @param fullScreen Whether the paywall is displayed in full-screen mode.
 * @param bottomSheet Whether the content is displayed inside a bottom sheet.
 */
@Composable
fun App(
    modifier: Modifier = Modifier,
    context: AppContext = viewModel(),
    onClose: (() -> Unit)? = null,
    fullScreen: Boolean = false,
    bottomSheet: Boolean = false,
) {
    val view = LocalView.current

    // These flags are remembered so they survive recomposition, and the same instances are passed
    // to handleRelease and AppRoot so both write one shared state.
    val showPaywall = remember { mutableStateOf(true) }
    val bottomSheetVisible = remember { mutableStateOf(false) }
    val privacyModalVisible = remember { mutableStateOf(false) }
    val privacyTextKeyPrefix = remember { mutableStateOf<String?>(null) }
    val released = remember { mutableStateOf(false) }

    val state = context.state
    val config = state.config
    val responseData by context.responseFlow.collectAsState()
    val content by context.contentFlow.collectAsState()
    val response = responseData.response
    val advancedPaywall = response.styles.layout == "advanced" && response.styles.advanced != null

    // Keyed on Unit, so this runs once when App enters composition; later changes to fullScreen or
    // bottomSheet do not run it again.
    LaunchedEffect(Unit) {
        PaywallViewEffect(
            bottomSheet = bottomSheet,
            view = view,
            context = context,
            fullScreen = fullScreen
        )
    }

    // A widget is considered only when forceWidget is a non-empty string, the page is premium, the
    // page is a free content page, or the context is advanced; in every other case nothing is
    // composed.
    if ((!(config.get("forceWidget") as CharSequence?).isNullOrEmpty() || config.get("pageType") == "premium") ||
        (config.get("pageType") == "free" && response.contextType == "content" && response.contextValue == "free") ||
        response.contextType == "advanced"
    ) {
        // Release actions replace the widget entirely: handleRelease runs once per response, in an
        // effect rather than on every recomposition, and no PaywallView is built for this response.
        if (FormConstants.fieldStateClasses.contains(response.action)) {
            LaunchedEffect(response) {
                handleRelease(
                    advancedPaywall = advancedPaywall,
                    response = response,
                    config = config,
                    state = state,
                    showPaywall = showPaywall,
                    released = released,
                    onClose = onClose,
                    context = context
                )
            }
        } else {
            PaywallView(
                params = PaywallViewParams(
                    response = response,
                    contentBlocks = content,
                    context = context
                ),
                content = AppRoot(
                    advancedPaywall = advancedPaywall,
                    response = response,
                    config = config,
                    paywallState = state,
                    onClose = onClose ?: {},
                    listener = context,
                    fullScreen = fullScreen,
                    showPaywall = showPaywall,
                    released = released,
                    privacyModalVisible = privacyModalVisible,
                    bottomSheetVisible = bottomSheetVisible,
                    modifier = modifier,
                    bottomSheet = bottomSheet,
                    privacyTextKeyPrefix = privacyTextKeyPrefix
                )
            )
        }
    }
}

/**
 * Checks whether the alternative CTA widget should be displayed.
 *
 * @return true if alternative is enabled, the alternative CTA is not "none",
 *         the current action is a widget-based CTA, and the current action differs from the alternative.
 */
fun isAlternativeShown(config: AccessConfig, response: PaywallResponse): Boolean {
    // alternativeEnabled must be present as a Boolean; the cast fails on a missing value.
    val alternativeEnabled = config.get("alternativeEnabled") as Boolean
    val alternativeCta = config.get("alternativeWidget")
    val currentAction = response.action
    val isNotNone = alternativeCta != "none"
    val isWidget = currentAction in FormConstants.widgetBlockTypes
    // The alternative is shown only when it names a different widget than the current action, so
    // the same widget is never offered twice.
    val isDifferent = alternativeCta != currentAction
    return alternativeEnabled && isNotNone && isWidget && isDifferent
}

/**
 * Determines whether a content block should be shown after content is released in advanced mode.
 *
 * @return true if the block's [BlockSettings.showAfterRelease] is explicitly true, false otherwise.
 */
fun isShownAfterRelease(data: BlockItem): Boolean {
    val settings = data.settings
    // A null settings object or an unset flag both count as false.
    return settings?.showAfterRelease == true
}

/**
 * Handles the content release logic.
 *
 * In advanced mode, [showPaywall] becomes false if some blocks are marked "showAfterRelease".
 * In non-advanced mode, [showPaywall] is always true.
 * Releases only occur for premium pages or free content pages, and when the action is not "disabled".
 *
 * @param advancedPaywall Whether the paywall uses the advanced layout.
 * @param response The current paywall response containing action data.
 * @param config The [AccessConfig] with page type and other settings.
 * @param state The [PaywallState] containing the event bus.
 * @param onClose Optional callback, invoked on release.
 * @param context The [AppContext] used to send the release event.
 * @param showPaywall The mutable state updated after evaluation.
 * @param released The mutable flag set to true after content release is triggered.
 */
fun handleRelease(
    advancedPaywall: Boolean,
    response: PaywallResponse,
    config: AccessConfig,
    state: PaywallState,
    onClose: (() -> Unit)?,
    context: AppContext,
    showPaywall: MutableState<Boolean>,
    released: MutableState<Boolean>
) {
    // This is evaluated before the release check, so showPaywall is updated even when no release
    // follows.
    showPaywall.value = if (!advancedPaywall) {
        true
    } else {
        val blocks = response.styles.advanced?.content ?: emptyList()
        // showPaywall stays true only when no advanced block has showAfterRelease set. A null advanced
        // style or null content counts as zero blocks. For example, three blocks with one marked
        // give a count of 1, so showPaywall becomes false.
        blocks.filter { isShownAfterRelease(it) }.size < 1
    }
    val actionName = response.actionName
    // Same page rule as the display check in App, without forceWidget or the advanced context; a
    // "disabled" action never releases.
    if (response.action != "disabled" &&
        (config.get("pageType") == "premium" ||
            (config.get("pageType") == "free" && response.contextType == "content" && response.contextValue == "free"))
    ) {
        // The RELEASE event is emitted and onClose is called before the tracking event is queued,
        // and released is set last.
        state.eventBus.emit(PaywallEvents.RELEASE, mapOf("widget" to response.action, "actionName" to actionName))
        onClose?.invoke()
        val pageType = context.state.config.get("pageType") as String?
        val pageContext = context.state.config.get("context") as List<*>? ?: emptyList<Any?>()
        val reader = context.state.config.get("customReaderId") as String? ?: ""
        // cookiesEnabled must be present as a Boolean; the cast fails otherwise.
        val cookiesEnabled = context.state.config.get("cookiesEnabled") as Boolean
        // The reader id is quoted and escaped so that it cannot break the JSON
        val json = """{
            "type" : "${pageType}",
            "context" : ${JSONArray(pageContext)},
            "rid" : ${JSONObject.quote(reader)},
            "cookiesEnabled" : ${cookiesEnabled}
        }""".trimMargin()
        val event = JSONObject(json)
        // Sending runs in viewModelScope, so it is tied to the ViewModel's lifetime rather than to
        // this composition.
        context.viewModelScope.launch {
            PaywallEventSender(context, event)
        }
        released.value = true
    }
}

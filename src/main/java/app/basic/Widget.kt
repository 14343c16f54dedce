/*
 * Composes the basic paywall. content keeps, across recompositions, whether the reader chose the
 * alternative, and hands that with the response to BasicWidgetContentLambda. WidgetContent draws
 * texts and buttons from the translations and sends each click twice: as a tracked event and on
 * the paywall's event bus. The JVM name FullPaywallContentKt is how WidgetContentLambda reaches
 * WidgetContent.
 */
@file:JvmName("FullPaywallContentKt")

package app.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gdpr.GdprSection
import locals.PaywallLocals
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse

/**
 * The basic widget, for a paywall that is not advanced: the action's texts and buttons in the
 * paywall container.
 */
@Composable
fun content(modifier: Modifier = Modifier) {
    val appData = PaywallLocals.LocalAppData.current
    // Without a paywall view in the locals, nothing is composed.
    val params = PaywallLocals.LocalPaywallView.current ?: return
    val alternativeChosen = remember { mutableStateOf(false) }
    Box(modifier) {
        BasicWidgetContentLambda(params.context.state.config, appData, params.response, alternativeChosen)(currentComposer, 0)
    }
}

/**
 * The texts of the action, or of the alternative once the reader chose it, then the subscribe
 * button, the login button and "already subscribed" link when enabled, the alternative's call to
 * action, and the privacy section. Each click is tracked and emitted on the event bus.
 */
@Composable
fun WidgetContent(response: PaywallResponse, alternativeChosen: MutableState<Boolean>) {
    val appData = PaywallLocals.LocalAppData.current
    // Nothing is drawn until the app data has a paywall config.
    val state = appData.paywallDataConfig ?: return
    val translations = state.translations
    val alternative = state.config.get("alternativeWidget") as String? ?: "none"
    // With alternativeWidget set to "offer", choosing the alternative makes the texts below read
    // the keys offer_title and offer_text.
    val action = if (alternativeChosen.value) alternative else appData.getAction()
    // The bus gets widget and actionName. The tracked event also gets the button name, so tracking
    // can tell apart clicks that share one event.
    val click = { event: PaywallEvents, button: String ->
        val data = mapOf("widget" to appData.getTrackedAction(), "actionName" to response.actionName)
        appData.sendEvent(data + ("button" to button), true)
        state.eventBus.emit(event, data)
    }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(translations.translate("${action}_title"), style = MaterialTheme.typography.titleLarge)
        Text(translations.translate("${action}_text"))
        Button(onClick = { click(PaywallEvents.SUBSCRIBE_CLICK, "subscribe") }, Modifier.fillMaxWidth()) {
            Text(translations.translate("subscribe_button"))
        }
        if (appData.hasLoginButton()) TextButton(onClick = { click(PaywallEvents.LOGIN_CLICK, "login") }) {
            Text(translations.translate("login_button"))
        }
        // This link sends the same LOGIN_CLICK event as the login button; only the tracked button
        // name, subscribed, differs.
        if (appData.hasSubscribeLink()) TextButton(onClick = { click(PaywallEvents.LOGIN_CLICK, "subscribed") }) {
            Text(translations.translate("subscribed_link"))
        }
        // Choosing the alternative recomposes the texts and hides this button. Its tracked event
        // has no actionName, and its bus event carries the alternative's name.
        if (appData.hasAlternative() && !alternativeChosen.value) TextButton(onClick = {
            alternativeChosen.value = true
            appData.sendEvent(mapOf("widget" to appData.getTrackedAction(), "button" to "alternative"), true)
            state.eventBus.emit(PaywallEvents.ALTERNATIVE_CLICK, mapOf("widget" to appData.getTrackedAction(), "alternative" to alternative))
        }) {
            // The label's alternative placeholder is filled with the translated title of the
            // alternative.
            Text(translations.translate("alternative_button", mapOf("alternative" to translations.translate("${alternative}_title"))))
        }
        GdprSection(response, state)
    }
}

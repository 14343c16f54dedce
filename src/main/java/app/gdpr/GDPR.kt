/*
 * Draws the privacy row of the paywall widget and the text of the privacy modal. GdprSection lays
 * out a data policy button, the data processor link, the rights tooltip and the conformity
 * tooltip. The button opens the privacy modal and emits DATA_POLICY_CLICK. PaywallDivider reads
 * the modal's text from the paywall translations. GdprTextResolver and GdprComposableSingletons
 * expose translated text and shared composable lambdas as static members that Java can reach.
 */
package app.gdpr

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.blocks.ui.translate
import app.paywall.sheet.CloseIconContent
import locals.PaywallLocals
import state.PaywallState
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse

object GdprTextResolver {
    /**
     * A Text of the paywall's translation of key, with Text's own parameters.
     */
    @JvmStatic
    @JvmName("tooltipText")
    @Composable
    fun tooltipText(
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle = LocalTextStyle.current,
        key: String,
        replacers: Map<String, String> = emptyMap()
    ) {
        // The key is translated again on every recomposition. All other arguments are passed to
        // Text in its own parameter order.
        Text(translate(key, replacers), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)
    }

    /**
     * The address that the translation of key holds for this paywall.
     */
    @JvmStatic
    fun resolveUri(response: PaywallResponse, state: PaywallState, key: String, replacers: Map<String, String>): String =
        state.translations.translate(key, replacers)
}

@OptIn(ExperimentalMaterial3Api::class)
object GdprComposableSingletons {
    /**
     * Wraps the conformity tooltip body in PlainTooltip. It is private and reaches callers only
     * through tooltipContent.
     */
    private val conformityTooltip: @Composable TooltipScope.() -> Unit = {
        PlainTooltip { GdprConformityTooltipComposable.INSTANCE(currentComposer, 0) }
    }

    /**
     * Built once and held in a static field, so every use shares the same lambda instance for the
     * info icon widget.
     */
    @JvmField
    val iconButtonContent: ComposableLambda = composableLambdaInstance(-1115269632, false, GdprInfoIconWidget.INSTANCE)

    /**
     * The same tooltip body, exposed under the ComposableLambda type as a static field.
     */
    @JvmField
    val tooltipContent = conformityTooltip as ComposableLambda
}

/**
 * The privacy part of the widget: the link to the data policy, which opens the privacy modal, the
 * data processor's link and the tooltips on the reader's rights and on conformity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GdprSection(response: PaywallResponse, state: PaywallState) {
    // Supplies the privacy modal actions and the tracked widget name that is sent with the click
    // event.
    val appData = PaywallLocals.LocalAppData.current
    val uriHandler = LocalUriHandler.current
    // Remembered across recompositions. TooltipState.show is a suspend call, so the tooltip
    // buttons launch it in this scope.
    val scope = rememberCoroutineScope()
    // Each tooltip has its own state, so showing one does not change the other.
    val rightsState = rememberTooltipState()
    val conformityState = rememberTooltipState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The event carries the app data's tracked action under "widget" and the response's
        // actionName under "actionName".
        TextButton(onClick = {
            appData.openPrivacyModal("gdpr")
            state.eventBus.emit(PaywallEvents.DATA_POLICY_CLICK, mapOf("widget" to appData.getTrackedAction(), "actionName" to response.actionName))
        }) { Text(state.translations.translate("data_policy_link")) }
        GdprDataProcessorLink(response, state, uriHandler)(currentComposer, 0)
        // The rights tooltip is built inline here, while the conformity tooltip comes from
        // GdprConformityTooltipBox.
        TooltipBox(TooltipDefaults.rememberPlainTooltipPositionProvider(), { PlainTooltip { GdprRightsTooltipComposable.INSTANCE(currentComposer, 0) } }, rightsState) {
            IconButton(onClick = { scope.launch { rightsState.show() } }) { GdprInfoIconTooltipWidget.INSTANCE(currentComposer, 0) }
        }
        // Receives the same scope as the rights tooltip and its own state for the conformity
        // tooltip.
        GdprConformityTooltipBox(scope, conformityState)(currentComposer, 0)
    }
}

/**
 * A divider, then the privacy text of the key that the privacy modal was opened with and the
 * button that closes it.
 */
@Composable
fun PaywallDivider(modifier: Modifier = Modifier) {
    val appData = PaywallLocals.LocalAppData.current
    Column(modifier) {
        HorizontalDivider()
        // With no key prefix, only the divider is drawn. With prefix "gdpr", the text is the
        // translation of "gdpr_text", or "gdpr" itself when the config, the translations or the
        // translation is null.
        appData.privacyTextKeyPrefix?.let { key ->
            Text(appData.paywallDataConfig?.translations?.translate("${key}_text") ?: key, Modifier.padding(vertical = 16.dp))
            // Aligned to the end of the column, the button calls closePrivacyModal when pressed.
            IconButton(onClick = appData.closePrivacyModal, modifier = Modifier.align(Alignment.End), content = CloseIconContent.content)
        }
    }
}

/*
 * Composes the advanced paywall. content reads the paywall from the locals, keeps a keyboard
 * controller, a coroutine scope and the field-error state across recompositions, and hands them to
 * AdvancedWidgetContentLambda. AdvancedForm wraps the blocks in a form. Its submit merges unset
 * required fields with the errors that FORM_SUBMIT listeners return, stores them in fieldErrors,
 * and releases the content when there are none. An effect then pushes non-empty errors back into
 * the form state. The JVM name CompactPaywallContentKt is how AdvancedFormLambda reaches
 * AdvancedForm.
 */
@file:JvmName("CompactPaywallContentKt")

package app.advanced

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.blocks.ui.BlockContext
import app.blocks.ui.FormProvider
import app.blocks.ui.collectFieldErrors
import app.paywall.AppProviderData
import events.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locals.PaywallLocals
import locals.blockContextLocal
import locals.formStateLocal
import tech.talvodor.access.PaywallEvents
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.access.network.responses.PaywallStylesResponse
import tech.talvodor.commons.oak.data.BaseFieldError
import tech.talvodor.commons.oak.data.FieldError

/**
 * The advanced widget, for a paywall of blocks: its blocks in the paywall container.
 */
@Composable
fun content(modifier: Modifier = Modifier) {
    val appData = PaywallLocals.LocalAppData.current
    // Without a paywall view in the locals, nothing is composed.
    val params = PaywallLocals.LocalPaywallView.current ?: return
    val keyboard = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // The state is remembered here so that the errors of a submit survive recomposition of the
    // form.
    val fieldErrors = remember { mutableStateOf<List<FieldError>>(emptyList()) }
    Box(modifier) {
        // The caller's modifier stays on the Box; the lambda gets a plain Modifier.
        AdvancedWidgetContentLambda(
            params.context.state.config, appData, Modifier, params.response.styles, params.response, keyboard, scope, params.context, fieldErrors
        )(currentComposer, 0)
    }
}

/**
 * Every block of the paywall in a form. A submit hides the keyboard and sends FORM_SUBMIT with the
 * form's values; the required fields left unset and the errors the app's listeners return show at
 * their fields. With no error the paywall is done: the sheet closes, if any, and the content is
 * released. Block clicks are tracked, button events emit CUSTOM_BUTTON_CLICK and destroy buttons
 * DESTROY.
 */
@Composable
fun AdvancedForm(
    modifier: Modifier,
    styles: PaywallStylesResponse,
    response: PaywallResponse,
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    appData: AppProviderData,
    context: AppContext,
    fieldErrors: MutableState<List<FieldError>>
) {
    val eventBus = context.app.eventBus
    val sheetClose = PaywallLocals.LocalSheetClose.current
    val blocks = styles.advanced?.content ?: emptyList()
    // This is filled in when the form content composes. The submit callback reads it with !!, so a
    // submit needs the content to have composed first.
    var validity: SnapshotStateMap<String, Boolean>? = null
    FormProvider(onSubmit = { values ->
        keyboard?.hide()
        val unset = collectFieldErrors(validity!!, blocks)
        scope.launch {
            val returned = eventBus.emitAsync(PaywallEvents.FORM_SUBMIT, mapOf("values" to values))
            // Only list results count: each is flattened and its FieldError items kept, so a
            // listener that returns null adds nothing. For example, one unset field plus one
            // listener returning a list of two errors shows three errors.
            fieldErrors.value = unset + returned.filterIsInstance<List<*>>().flatten().filterIsInstance<FieldError>()
            // Inside a sheet, the sheet's release runs; otherwise the app's releaseContent runs.
            if (fieldErrors.value.isEmpty()) (sheetClose?.onRelease ?: appData.releaseContent)()
        }
    }) {
        val formState = formStateLocal.current
        validity = formState.formFieldValidity
        // The effect is keyed on the list, so it reruns for each new list of errors; an empty list
        // changes nothing in the form state.
        LaunchedEffect(fieldErrors.value) {
            if (fieldErrors.value.isNotEmpty()) {
                formState.setCurrentErrors(fieldErrors.value.map { BaseFieldError(it.key, it.template) })
                // Clearing the sent flag re-enables the fields, which stay disabled while isSent
                // is true.
                formState.setIsSent(false)
            }
        }
        // onEvent ignores the event name it receives: every button event goes out as
        // CUSTOM_BUTTON_CLICK with the data alone.
        val blockContext = BlockContext(
            theme = if (isSystemInDarkTheme()) "dark" else "light",
            locale = context.state.config.get("locale") as String?,
            onClick = { data -> appData.sendEvent(data, true) },
            onEvent = { _, data -> eventBus.emit(PaywallEvents.CUSTOM_BUTTON_CLICK, data) },
            onDestroy = { id -> eventBus.emit(PaywallEvents.DESTROY, mapOf("id" to id)) }
        )
        // Blocks composed below read the theme, locale and callbacks through blockContextLocal.
        CompositionLocalProvider(blockContextLocal provides blockContext) {
            Column(modifier) { AdvancedContentComposable(styles)(currentComposer, 0) }
        }
    }
}

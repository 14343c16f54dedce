/*
 * Supplies the advanced widget's composable body. On each run it pulls the current PaywallState
 * from AppProviderData and hands that state's translations, text settings and layout settings to
 * AccessPaywallContainer.render. The container's content is an AdvancedFormLambda kept under a
 * fixed key. The modifier, both responses, the keyboard controller, the coroutine scope, the app
 * context and the field-error state all go unchanged into that form lambda, so this class only
 * routes them onward. A null PaywallState makes all three settings null, but the container is
 * still rendered.
 */
package app.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tech.talvodor.access.AccessConfig;
import tech.talvodor.access.AccessLayoutConfig;
import tech.talvodor.access.AccessTextConfig;
import tech.talvodor.access.Translations;
import tech.talvodor.access.network.responses.PaywallResponse;
import tech.talvodor.access.network.responses.PaywallStylesResponse;

import app.paywall.AppProviderData;
import state.PaywallState;
import container.AccessPaywallContainer;
import events.AppContext;

/**
 * Composable content lambda for the advanced widget: wraps the form of blocks in the paywall
 * container using the current paywall state.
 */
public final class AdvancedWidgetContentLambda implements Function2 {
    public final AccessConfig accessConfig;
    public final AppProviderData appProviderData;
    public final Modifier modifier;
    public final PaywallStylesResponse paywallStylesResponse;
    public final PaywallResponse paywallResponse;
    public final SoftwareKeyboardController softwareKeyboardController;
    public final CoroutineScope coroutineScope;
    public final AppContext appContext;
    /**
     * The same MutableState reference is forwarded to every AdvancedFormLambda built here, so the
     * form always works on this one error state.
     */
    public final MutableState fieldErrors;

    public AdvancedWidgetContentLambda(AccessConfig accessConfig, AppProviderData appProviderData, Modifier modifier, PaywallStylesResponse paywallStylesResponse, PaywallResponse paywallResponse, SoftwareKeyboardController softwareKeyboardController, CoroutineScope coroutineScope, AppContext appContext, MutableState fieldErrors) {
        this.accessConfig = accessConfig;
        this.appProviderData = appProviderData;
        this.modifier = modifier;
        this.paywallStylesResponse = paywallStylesResponse;
        this.paywallResponse = paywallResponse;
        this.softwareKeyboardController = softwareKeyboardController;
        this.coroutineScope = coroutineScope;
        this.appContext = appContext;
        this.fieldErrors = fieldErrors;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {

        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Rendering goes ahead unless changed & 3 is exactly 2 and the composer is skipping. With
        // changed 2 on a skipping composer, skipToGroupEnd jumps over the whole group instead.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing calls run only while a trace is in progress, and they bracket the container
            // render below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-336788106, changed, -1,
                        "tech.talvodor.access.advanced.AdvancedWidget.<anonymous>.<anonymous> (AdvancedWidget.kt:133)");
            }

            AccessConfig accessConfig = this.accessConfig;
            AppProviderData appProviderData = this.appProviderData;
            // getPaywallDataConfig may return null. In that case each of the three settings below
            // is also null.
            PaywallState paywallState = appProviderData.getPaywallDataConfig();
            Translations translations = paywallState != null ? paywallState.translations : null;
            AccessTextConfig textConfig = paywallState != null ? paywallState.textConfig : null;
            AccessLayoutConfig layoutConfig = paywallState != null ? paywallState.layoutConfig : null;
            // A new form lambda is built on every run, but rememberComposableLambda with key
            // -1897793428 keeps one composable lambda across recompositions and updates it with
            // this instance.
            AdvancedFormLambda advancedForm = new AdvancedFormLambda(this.modifier, this.paywallStylesResponse, this.paywallResponse, this.softwareKeyboardController, this.coroutineScope, appProviderData, this.appContext, this.fieldErrors);
            AccessPaywallContainer.render(accessConfig, translations, textConfig, layoutConfig, (Function2) ComposableLambdaKt.rememberComposableLambda(-1897793428, true, advancedForm, composer, 54), composer, 24576, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

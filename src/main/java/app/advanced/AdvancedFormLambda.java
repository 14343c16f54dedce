/*
 * Holds every argument AdvancedForm needs. When the Compose runtime invokes it with a composer and
 * change flags, it composes AdvancedForm with them, or it skips the group. The fields are set once
 * at construction and passed on in the same order on each call. CompactPaywallContentKt is the JVM
 * name of AdvancedWidget.kt, where AdvancedForm lives.
 */
package app.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tech.talvodor.access.network.responses.PaywallResponse;
import tech.talvodor.access.network.responses.PaywallStylesResponse;

import app.paywall.AppProviderData;
import events.AppContext;

/**
 * Composable content lambda of the advanced widget's container: the blocks in their form.
 */
public final class AdvancedFormLambda implements Function2 {
    public final Modifier modifier;
    public final PaywallStylesResponse paywallStylesResponse;
    public final PaywallResponse paywallResponse;
    public final SoftwareKeyboardController softwareKeyboardController;
    public final CoroutineScope coroutineScope;
    public final AppProviderData appProviderData;
    public final AppContext appContext;
    /**
     * This is a raw type; AdvancedForm takes it as the MutableState holding the form's current
     * field errors.
     */
    public final MutableState fieldErrors;

    public AdvancedFormLambda(Modifier modifier, PaywallStylesResponse paywallStylesResponse, PaywallResponse paywallResponse, SoftwareKeyboardController softwareKeyboardController, CoroutineScope coroutineScope, AppProviderData appProviderData, AppContext appContext, MutableState fieldErrors) {
        this.modifier = modifier;
        this.paywallStylesResponse = paywallStylesResponse;
        this.paywallResponse = paywallResponse;
        this.softwareKeyboardController = softwareKeyboardController;
        this.coroutineScope = coroutineScope;
        this.appProviderData = appProviderData;
        this.appContext = appContext;
        this.fieldErrors = fieldErrors;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it is skipping; otherwise AdvancedForm is composed.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are emitted only while a composition trace is recording, and each start
            // is matched by the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1897793428, changed, -1, "app.advanced.AdvancedFormLambda (AdvancedWidget.kt)");
            }
            // Change flags of 0 give AdvancedForm no hint about its arguments, so it decides for
            // itself what to recompose.
            CompactPaywallContentKt.AdvancedForm(this.modifier, this.paywallStylesResponse, this.paywallResponse, this.softwareKeyboardController, this.coroutineScope, this.appProviderData, this.appContext, this.fieldErrors, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group's previous output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

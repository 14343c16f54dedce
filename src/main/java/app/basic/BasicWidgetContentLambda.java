/*
 * Supplies the basic widget's composable body. It reads the current PaywallState from
 * AppProviderData and passes its translations, text settings and layout settings to
 * AccessPaywallContainer.render. The container's content is a WidgetContentLambda built from the
 * paywall response and the alternativeChosen state.
 */
package app.basic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.talvodor.access.AccessConfig;
import tech.talvodor.access.AccessLayoutConfig;
import tech.talvodor.access.AccessTextConfig;
import tech.talvodor.access.Translations;
import tech.talvodor.access.network.responses.PaywallResponse;

import app.paywall.AppProviderData;
import state.PaywallState;
import container.AccessPaywallContainer;

/**
 * Composable content lambda for the basic widget: renders the paywall container with the widget's
 * content.
 */
public final class BasicWidgetContentLambda implements Function2 {
    public final AccessConfig accessConfig;
    public final AppProviderData appProviderData;
    public final PaywallResponse paywallResponse;
    /**
     * The same MutableState reference is passed to each new WidgetContentLambda, so that lambda
     * reads and writes one shared choice.
     */
    public final MutableState alternativeChosen;

    public BasicWidgetContentLambda(AccessConfig accessConfig, AppProviderData appProviderData, PaywallResponse paywallResponse, MutableState alternativeChosen) {
        this.accessConfig = accessConfig;
        this.appProviderData = appProviderData;
        this.paywallResponse = paywallResponse;
        this.alternativeChosen = alternativeChosen;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {

        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // When the low two bits of changed are 2 and the composer is skipping, the body is
        // skipped. Any other value, such as 0 or 1, forces the container to render.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-163571738, changed, -1,
                        "tech.talvodor.access.basic.Widget.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Widget.kt:111)");
            }
            AccessConfig accessConfig = this.accessConfig;
            // A null state still renders the container, with translations, text config and layout
            // config all null.
            PaywallState paywallState = this.appProviderData.getPaywallDataConfig();
            Translations translations = paywallState != null ? paywallState.translations : null;
            AccessTextConfig textConfig = paywallState != null ? paywallState.textConfig : null;
            AccessLayoutConfig layoutConfig = paywallState != null ? paywallState.layoutConfig : null;
            // Built anew on every run from just the two captured values.
            WidgetContentLambda widgetContent = new WidgetContentLambda(this.paywallResponse, this.alternativeChosen);
            // The widget's content is remembered under a fixed key so the same content lambda
            // survives recomposition.
            AccessPaywallContainer.render(accessConfig, translations, textConfig, layoutConfig, (Function2) ComposableLambdaKt.rememberComposableLambda(970639792, true, widgetContent, composer, 54), composer, 24576, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

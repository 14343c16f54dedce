/*
 * Carries the response and the alternative-chosen state to WidgetContent, which it composes when
 * the Compose runtime invokes it with a composer and change flags. FullPaywallContentKt is the JVM
 * name of Widget.kt.
 */
package app.basic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.talvodor.access.network.responses.PaywallResponse;

/**
 * Composable content lambda of the basic widget's container: the widget's own content.
 */
public final class WidgetContentLambda implements Function2 {
    public final PaywallResponse paywallResponse;
    public final MutableState alternativeChosen;

    public WidgetContentLambda(PaywallResponse paywallResponse, MutableState alternativeChosen) {
        this.paywallResponse = paywallResponse;
        this.alternativeChosen = alternativeChosen;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(970639792, changed, -1, "app.basic.WidgetContentLambda (Widget.kt)");
            }
            // Change flags of 0 leave WidgetContent to decide on recomposition itself.
            FullPaywallContentKt.WidgetContent(this.paywallResponse, this.alternativeChosen, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group's previous output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

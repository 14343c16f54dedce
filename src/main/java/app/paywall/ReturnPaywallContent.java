/*
 * Composable body that places a ReturnPaywallLambda built from the held presentation inside
 * ContentWrapper.wrap.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.ContentWrapper;

public final class ReturnPaywallContent implements Function2 {
    public final PaywallPresentation presentation;

    public ReturnPaywallContent(PaywallPresentation paywallPresentation) {
        this.presentation = paywallPresentation;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Skips when the change flags' low two bits equal 2 and the composer allows it, keeping
        // the earlier output.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(823376904, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.returnPaywall.<anonymous>.<anonymous> (PaywallPresentation.kt:120)");
            }
            // rememberComposableLambda keeps one lambda object for this key across recompositions
            // and swaps in the newest ReturnPaywallLambda, so wrap gets a stable argument carrying
            // the current presentation.
            ContentWrapper.wrap(ComposableLambdaKt.rememberComposableLambda(-596635203, true, new ReturnPaywallLambda(this.presentation), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

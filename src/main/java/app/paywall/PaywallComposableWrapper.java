/*
 * Top-level composable body that places a PaywallSheetContent, built from the modifier,
 * presentation and mode held here, inside ContentWrapper.wrap.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.ContentWrapper;

import tech.talvodor.access.PaywallMode;

public final class PaywallComposableWrapper implements Function2 {
    public final Modifier modifier;
    public final PaywallPresentation presentation;
    /**
     * Passed through unchanged to PaywallSheetContent, which only checks it against
     * PaywallMode.BOTTOM_SHEET.
     */
    public final PaywallMode mode;

    public PaywallComposableWrapper(Modifier modifier, PaywallPresentation paywallPresentation, PaywallMode paywallMode) {
        this.modifier = modifier;
        this.presentation = paywallPresentation;
        this.mode = paywallMode;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2097085613, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.returnPaywallComposable.<anonymous> (PaywallPresentation.kt:47)");
            }
            // rememberComposableLambda returns the same lambda object on each recomposition and
            // updates its captured block, so ContentWrapper.wrap sees a stable argument while
            // still getting the latest modifier, presentation and mode; its key matches
            // PaywallSheetContent's trace key.
            ContentWrapper.wrap(ComposableLambdaKt.rememberComposableLambda(-1010674104, true, new PaywallSheetContent(modifier, presentation, mode), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

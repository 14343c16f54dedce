/*
 * Composable body that renders AppScreen.App with a caller-given modifier and the presentation's
 * context.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.talvodor.access.PaywallMode;

public final class PaywallSheetContent implements Function2 {
    public final Modifier modifier;
    public final PaywallPresentation presentation;
    /**
     * Only compared with PaywallMode.BOTTOM_SHEET, so every other mode gives the same result.
     */
    public final PaywallMode mode;

    public PaywallSheetContent(Modifier modifier, PaywallPresentation paywallPresentation, PaywallMode paywallMode) {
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
                ComposerKt.traceEventStart(-1010674104, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.returnPaywallComposable.<anonymous>.<anonymous> (PaywallPresentation.kt:48)");
            }
            // The third argument is null here, where PresentAboveContent passes its dismiss
            // callback; the fourth argument is always true and the fifth is true only in
            // bottom-sheet mode.
            AppScreen.App(this.modifier, presentation.context, null, true, this.mode == PaywallMode.BOTTOM_SHEET, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

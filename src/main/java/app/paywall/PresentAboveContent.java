/*
 * Composable body that renders AppScreen.App for a presentation, wiring the screen's third
 * argument to a dismiss callback. The callback is remembered and rebuilt only when the
 * presentation instance changes; when run, it calls the presentation's onDismiss if one is set.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PresentAboveContent implements Function2 {
    public final PaywallPresentation presentation;

    public PresentAboveContent(PaywallPresentation paywallPresentation) {
        this.presentation = paywallPresentation;
    }

    /**
     * Reads onDismiss at call time rather than at composition, so a handler set after this screen
     * is drawn is still used; a null handler makes the call do nothing.
     */
    public static final Unit dismiss(PaywallPresentation paywallPresentation) {
        Function0 onDismiss = paywallPresentation.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        Function0 function0;
        boolean changedInstance;
        Object rememberedValue;
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(442815965, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.presentAbove.<anonymous>.<anonymous>.<anonymous> (PaywallPresentation.kt:68)");
            }
            composer.startReplaceGroup(-2134586176);
            // Keyed only on the presentation instance, so changing its fields does not rebuild the
            // lambda, and dismiss still sees them because it reads onDismiss when invoked.
            changedInstance = composer.changedInstance(this.presentation);
            PaywallPresentation paywallPresentation = this.presentation;
            rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0) () -> dismiss(paywallPresentation);
                composer.updateRememberedValue(rememberedValue);
            }
            function0 = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Unlike PaywallSheetContent, no modifier is passed and both trailing Booleans are
            // false.
            AppScreen.App(null, this.presentation.context, function0, false, false, composer, 0, 25);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}

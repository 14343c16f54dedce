/*
 * Renders the anchor of a Material 3 tooltip. It builds a Modifier with Mangled.size_3ABfNKs from
 * the value 24 and obtains a position provider from
 * Mangled.rememberPlainTooltipPositionProvider_kHDZbjc. It then calls TooltipKt.TooltipBox with
 * the shared tooltip body from GdprComposableSingletons, the captured TooltipState and a
 * TooltipScopeContent as the anchor content. The same TooltipState goes both to TooltipBox and to
 * TooltipScopeContent, so both act on one tooltip.
 */
package app.gdpr;

import androidx.compose.material3.TooltipDefaults;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class GdprConformityTooltipBox implements Function2 {
    public final TooltipState tooltipState;
    public final CoroutineScope coroutineScope;

    /**
     * The constructor takes the scope first and the state second, the reverse of the field order,
     * so callers must pass arguments in that order.
     */
    public GdprConformityTooltipBox(CoroutineScope coroutineScope, TooltipState tooltipState) {
        this.tooltipState = tooltipState;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The group is skipped only for changed & 3 == 2 on a skipping composer, and drawn in
        // every other case.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1853899446, changed, -1,
                        "tech.talvodor.access.basic.components.fragments.GDPR.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GDPR.kt:256)");
            }

            Modifier modifier = Mangled.size_3ABfNKs(Modifier.Companion, Mangled.constructor_impl(24));
            PopupPositionProvider positionProvider = Mangled.rememberPlainTooltipPositionProvider_kHDZbjc(TooltipDefaults.INSTANCE, 0.0F, composer, TooltipDefaults.$stable, 1);
            ComposableLambda tooltipContent = GdprComposableSingletons.tooltipContent;
            TooltipState tooltipState = this.tooltipState;
            // TooltipScopeContent is created on each run, but it is held under the fixed key
            // 1062548431 so the anchor lambda stays the same object across recompositions.
            TooltipKt.TooltipBox(positionProvider, (Function3) tooltipContent, tooltipState, modifier, false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(1062548431, true, new TooltipScopeContent(this.coroutineScope, tooltipState), composer, 54), composer, 1575984, 48);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

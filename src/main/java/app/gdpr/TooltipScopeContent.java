/*
 * A composable function object that Java code calls as Function2 with a Composer and changed
 * flags. It draws an icon button showing GdprDataInfoIcon. A press launches show on the held
 * tooltip state in the held coroutine scope. The scope and state are fixed at construction, so
 * each instance serves one tooltip.
 */
package app.gdpr;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The anchor of the conformity tooltip: an info icon button that shows the tooltip.
 */
public final class TooltipScopeContent implements Function2 {
    public final CoroutineScope coroutineScope;
    public final TooltipState tooltipState;

    public TooltipScopeContent(CoroutineScope coroutineScope, TooltipState tooltipState) {
        this.coroutineScope = coroutineScope;
        this.tooltipState = tooltipState;
    }

    /**
     * Launches show in a new coroutine and returns at once, so the click handler never waits while
     * the tooltip is on screen.
     */
    public static final Unit showTooltip(CoroutineScope coroutineScope, TooltipState tooltipState) {
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> tooltipState.show(MutatePriority.Default, continuation));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Skips the whole group only when the changed flags mark the inputs unchanged and the
        // composer allows skipping. Otherwise it draws the button.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events wrap the body only while a composition trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1062548431, changed, -1, "app.gdpr.TooltipScopeContent (GDPR.kt)");
            }
            // Copied into locals so the click lambda captures the scope and state themselves
            // rather than this object.
            CoroutineScope coroutineScope = this.coroutineScope;
            TooltipState tooltipState = this.tooltipState;
            // Each press calls showTooltip with the captured scope and state.
            IconButtonKt.IconButton((Function0) () -> showTooltip(coroutineScope, tooltipState), null, false, null, null, GdprDataInfoIcon.INSTANCE, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

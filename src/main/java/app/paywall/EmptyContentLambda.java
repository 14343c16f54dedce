/*
 * Composable body that draws nothing; it only honors the skip check and opens and closes a trace
 * event when tracing is on.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContentLambda implements Function2 {
    /**
     * One shared instance serves every use; PaywallManagerLambdas wraps it under the same key it
     * traces with.
     */
    public static final EmptyContentLambda instance = new EmptyContentLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-535627264, changed, -1, "tech.talvodor.core.paywall.ComposableSingletons$PaywallManagerKt.lambda-1.<anonymous> (PaywallManager.kt:51)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

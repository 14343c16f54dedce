package app.paywall;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaywallManagerLambdas {
    /**
     * Singleton holder so the empty lambda is created once instead of per call.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-535627264, false, PaywallManagerLambda1.instance);
}

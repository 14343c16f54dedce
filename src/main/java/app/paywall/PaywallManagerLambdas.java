/*
 * Holds one shared composable lambda around EmptyContentLambda.instance, created once at class
 * load and drawing nothing.
 */
package app.paywall;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaywallManagerLambdas {
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-535627264, false, EmptyContentLambda.instance);
}

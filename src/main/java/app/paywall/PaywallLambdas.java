/*
 * Holds one shared composable lambda wrapping BottomSheetContent.instance, created once when the
 * class loads.
 */
package app.paywall;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaywallLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-499519436, false, BottomSheetContent.instance);
}

/*
 * Composable lambda body that renders the app's root screen for a paywall presentation, handing it
 * the presentation's context. It returns Unit after either drawing or skipping, following the
 * usual Compose skip-and-trace pattern.
 */
package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnPaywallLambda implements Function2 {
   public final PaywallPresentation presentation;

   public ReturnPaywallLambda(final PaywallPresentation presentation) {
      this.presentation = presentation;
   }

   @Override
   public final Object invoke(final Object p0, final Object p1) {
      Composer composer = (Composer) p0;
      final int changed = ((Number) p1).intValue();
      // The call is skipped only when the low two bits of changed are 2 (inputs unchanged) and the
      // composer permits skipping; any other case, such as changed 0, runs the body.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-596635203, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.returnPaywall.<anonymous>.<anonymous>.<anonymous> (PaywallPresentation.kt:121)");
         }

         // The trailing 29 is the default-argument bitmask, so every null or false argument here
         // takes its declared default. Only the context is passed explicitly.
         AppScreen.App(null, this.presentation.context, null, false, false, composer, 0, 29);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}

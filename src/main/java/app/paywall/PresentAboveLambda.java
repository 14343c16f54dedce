package app.paywall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.ContentWrapper;

/**
 * Composable body that shows the paywall content for presentAbove inside the theme's
 * ContentWrapper.
 */
public final class PresentAboveLambda implements Function2 {
   public final PaywallPresentation presentation;

   public PresentAboveLambda(final PaywallPresentation presentation) {
      this.presentation = presentation;
   }

   @Override
   public final Object invoke(final Object p0, final Object p1) {
      Composer composer = (Composer) p0;
      final int changed = ((Number) p1).intValue();
      // Bits 0-1 of changed hold the caller's change state. The value 2 means nothing changed, so
      // the body is skipped only when the composer also allows skipping.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(496967912, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.presentAbove.<anonymous>.<anonymous> (PaywallPresentation.kt:67)");
         }

         // Wraps the paywall screen content in a remembered composable lambda
         ContentWrapper.wrap((Function2)ComposableLambdaKt.rememberComposableLambda(442815965, true, new PresentAboveContent(this.presentation), composer, 54), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping must still close the group so the slot table stays aligned with the previous
         // composition.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}

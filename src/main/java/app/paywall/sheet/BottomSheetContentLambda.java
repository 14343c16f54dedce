/*
 * Composable lambda that fills a bottom sheet with paywall content, choosing the compact layout
 * when the provider data marks an advanced paywall and the full layout otherwise. The flag is read
 * each time the body runs.
 */
package app.paywall.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.advanced.CompactPaywallContentKt;
import app.basic.FullPaywallContentKt;
import app.paywall.AppProviderData;

public final class BottomSheetContentLambda implements Function2 {
   public final AppProviderData options;

   public BottomSheetContentLambda(final AppProviderData options) {
      this.options = options;
   }

   @Override
   public final Object invoke(final Object p0, final Object p1) {
      Composer composer = (Composer) p0;
      final int changed = ((Number) p1).intValue();
      // Low two bits of changed equal to 2 means unchanged inputs. The composer must also be
      // skipping before the body is bypassed.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-585377783, changed, -1, "tech.talvodor.core.paywall.common.components.containers.BottomSheetContainer.<anonymous>.<anonymous>.<anonymous> (BottomSheetComposeContainer.kt:134)");
         }

         // Each branch opens its own replace group with a distinct key, so Compose treats the two
         // layouts as separate groups and does not reuse one layout's slots for the other.
         if (this.options.isAdvancedPaywall()) {
            composer.startReplaceGroup(1062748771);
            // The trailing 1 is the default-argument mask, so the null first argument takes its
            // declared default.
            CompactPaywallContentKt.content(null, composer, 0, 1);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1062817963);
            FullPaywallContentKt.content(null, composer, 0, 1);
            composer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}

/*
 * Composable lambda that fills a view container with either a coloured background or the paywall
 * content, depending on a showPaywall state. The background colour is parsed from the "skinColor"
 * entry of the access styles, and the content layout is picked from the provider data's
 * advanced-paywall flag. The three fields are set once in the constructor and only read in invoke.
 */
package app.paywall.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.talvodor.access.AccessStyles;

import app.advanced.CompactPaywallContentKt;
import containers.ContainerBackground;
import app.basic.FullPaywallContentKt;
import app.paywall.AppProviderData;
import colors.ColorParser;

public final class ViewContainerLambda implements Function2 {
   public final State showPaywall;
   public final AccessStyles styles;
   public final AppProviderData options;

   public ViewContainerLambda(final State showPaywall, final AccessStyles styles, final AppProviderData options) {
      this.showPaywall = showPaywall;
      this.styles = styles;
      this.options = options;
   }

   @Override
   public final Object invoke(final Object p0, final Object p1) {
      Composer composer = (Composer) p0;
      final int changed = ((Number) p1).intValue();
      // The body is skipped only when bits 0-1 of changed are 2, meaning unchanged, and the
      // composer reports skipping.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1093318239, changed, -1, "tech.talvodor.core.paywall.common.components.containers.ViewContainer.<anonymous> (ViewContainer.kt:37)");
         }

         // A false showPaywall state draws only the background, in the "skinColor" style. A true
         // state draws the paywall content instead. Reading the State here makes this lambda
         // recompose when it changes.
         if (!(Boolean)this.showPaywall.getValue()) {
            composer.startReplaceGroup(-1311159447);
            // The style value is cast to String before parsing, so a non-string entry throws
            // ClassCastException here; the parser turns it into a long colour value.
            final long skinColor = ColorParser.parse((String)this.styles.get("skinColor"));
            // The second argument is the inverse of the advanced flag, so a full paywall passes
            // true and a compact one passes false.
            ContainerBackground.show(null, !this.options.isAdvancedPaywall(), skinColor, composer, 0, 1);
            composer.endReplaceGroup();
         } else {
            // This outer group wraps the inner layout choice, so either nested replace group opens
            // and closes inside it before it is closed below.
            composer.startReplaceGroup(-1310976733);
            if (this.options.isAdvancedPaywall()) {
               composer.startReplaceGroup(-1310931380);
               CompactPaywallContentKt.content(null, composer, 0, 1);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-1310878060);
               FullPaywallContentKt.content(null, composer, 0, 1);
               composer.endReplaceGroup();
            }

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

/*
 * Stateless singleton composable that draws the rights tooltip's text. It hands the key
 * "gdpr_rights_tooltip" to GdprTextResolver.tooltipText, along with the colour
 * Mangled.getOnPrimary_0d7_KjU reads from the current MaterialTheme colour scheme. All remaining
 * styling arguments stay zero or null.
 */
package app.gdpr;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GdprRightsTooltipComposable implements Function2 {
    /**
     * No fields are held, so a single instance is shared by all callers.
     */
    public static final GdprRightsTooltipComposable INSTANCE = new GdprRightsTooltipComposable();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Skips when the low two bits of changed equal 2 and the composer may skip, and draws the
        // text otherwise.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1008193793, changed, -1,
                        "tech.talvodor.access.basic.components.fragments.ComposableSingletons$GDPRKt.lambda-2.<anonymous> (GDPR.kt:214)");
            }

            GdprTextResolver.tooltipText(null, Mangled.getOnPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, "gdpr_rights_tooltip", null, composer, 0, 1572864, 196605);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

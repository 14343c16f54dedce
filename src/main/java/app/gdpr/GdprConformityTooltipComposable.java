/*
 * Stateless singleton composable that draws the conformity tooltip's text. It passes the key
 * "gdpr_conformity_title_tooltip" to GdprTextResolver.tooltipText, together with the colour that
 * Mangled.getOnPrimary_0d7_KjU takes from the current MaterialTheme colour scheme. Every other
 * styling argument is left at zero or null.
 */
package app.gdpr;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GdprConformityTooltipComposable implements Function2 {
    /**
     * The class holds no fields, so this one shared instance serves every caller.
     */
    public static final GdprConformityTooltipComposable INSTANCE = new GdprConformityTooltipComposable();


    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Skips only when changed & 3 equals 2 and the composer permits skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2145209374, changed, -1,
                        "tech.talvodor.access.basic.components.fragments.ComposableSingletons$GDPRKt.lambda-5.<anonymous> (GDPR.kt:261)");
            }

            GdprTextResolver.tooltipText(null, Mangled.getOnPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, "gdpr_conformity_title_tooltip", null, composer, 0, 1572864, 196605);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

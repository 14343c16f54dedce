/*
 * Singleton composable that draws the outlined Info icon with the content description "Info". Its
 * Modifier is built by Mangled.size_3ABfNKs from the value 24, and its tint is the colour
 * Mangled.getOnBackground_0d7_KjU takes from the current MaterialTheme colour scheme.
 */
package app.gdpr;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GdprDataInfoIcon implements Function2 {
    /**
     * Holds no state, so the single instance can be reused wherever this icon is placed.
     */
    public static final GdprDataInfoIcon INSTANCE = new GdprDataInfoIcon();


    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The icon is redrawn unless changed & 3 is 2 and the composer is skipping, in which case
        // its previous output is kept.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1264079058, changed, -1,
                        "tech.talvodor.access.basic.components.fragments.ComposableSingletons$GDPRKt.lambda-7.<anonymous> (GDPR.kt:273)");
            }
            Modifier modifier = Mangled.size_3ABfNKs(Modifier.Companion, Mangled.constructor_impl(24));
            Mangled.Icon_ww6aTOc(InfoKt.getInfo(Icons.Outlined.INSTANCE), "Info", modifier, Mangled.getOnBackground_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

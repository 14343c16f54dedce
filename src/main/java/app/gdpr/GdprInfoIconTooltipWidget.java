/*
 * Singleton composable that draws the outlined Info icon, described as "Info". It applies a
 * Modifier from Mangled.size_3ABfNKs given 24 and a tint from Mangled.getOnBackground_0d7_KjU on
 * the current MaterialTheme colour scheme. Apart from its trace key, its body matches the other
 * Info icon singletons in this package.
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

public final class GdprInfoIconTooltipWidget implements Function2 {
    /**
     * The class has no fields, so every use can share this one instance.
     */
    public static final GdprInfoIconTooltipWidget INSTANCE = new GdprInfoIconTooltipWidget();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // When changed & 3 is 2 and the composer is skipping, the group is skipped and its earlier
        // output kept.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1180045329, changed, -1,
                        "tech.talvodor.access.basic.components.fragments.ComposableSingletons$GDPRKt.lambda-4.<anonymous> (GDPR.kt:226)");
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

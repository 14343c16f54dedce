/*
 * Draws a password field's toggle icon from a shared Boolean state: the VisibilityOff icon while
 * the state is true and the Visibility icon while it is false.
 */
package app.blocks.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
    /**
     * Must hold a Boolean, since the cast below fails on any other value; it is read during
     * composition, so a change to it recomposes this icon.
     */
    public final MutableState visible;

    public PasswordVisibilityIcon(MutableState mutableState) {
        this.visible = mutableState;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(174795357, changed, -1, "tech.talvodor.commons.oak.components.BlockTextField.<anonymous>.<anonymous>.<anonymous> (BlockTextField.kt:91)");
            }
            // The chosen vector goes to Mangled.Icon_ww6aTOc with the remaining arguments fixed.
            Mangled.Icon_ww6aTOc(((Boolean) this.visible.getValue()).booleanValue() ? VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE) : VisibilityKt.getVisibility(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws one checkbox for a form's checkbox field and writes each toggle back into the form state.
 * The change callback is cached in the composition and rebuilt only when the state or item
 * changes, and the box is disabled once the form has been sent or while it is loading.
 */
package app.blocks.ui;

import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tech.talvodor.commons.oak.data.BlockCheckboxFieldItem;

public final class CheckboxBlockContent implements Function2 {
    public final boolean checked;
    public final FormState state;
    public final BlockCheckboxFieldItem item;

    public CheckboxBlockContent(FormState state, BlockCheckboxFieldItem item, boolean checked) {
        this.checked = checked;
        this.state = state;
        this.item = item;
    }

    /**
     * Reports the toggle by calling the state's setFieldFlag function with the item and the new
     * Boolean.
     */
    public static final Unit onCheckedChange(FormState state, BlockCheckboxFieldItem blockCheckboxFieldItem, boolean checked) {
        state.getSetFieldFlag().invoke(blockCheckboxFieldItem, Boolean.valueOf(checked));
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        Function1 function1;
        boolean enabled = true;
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1994777170, changed, -1, "tech.talvodor.commons.oak.components.BlockCheckboxField.<anonymous>.<anonymous>.<anonymous> (BlockCheckboxField.kt:63)");
            }
            composer.startReplaceGroup(1787077531);
            // Uses | rather than || so both checks always run and each records its own slot in the
            // composer.
            boolean changedInstance = composer.changedInstance(this.state) | composer.changed(this.item);
            FormState formState = this.state;
            BlockCheckboxFieldItem blockCheckboxFieldItem = this.item;
            Object rememberedValue = composer.rememberedValue();
            // A fresh lambda is stored when either input changed or nothing has been remembered
            // yet; otherwise the stored one is reused, so Checkbox sees the same callback across
            // recompositions.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                function1 = (Function1) value -> onCheckedChange(formState, blockCheckboxFieldItem, ((Boolean) value).booleanValue());
                composer.updateRememberedValue(function1);
            } else {
                function1 = (Function1) rememberedValue;
            }
            composer.endReplaceGroup();
            Modifier modifier = Mangled.padding_3ABfNKs(Modifier.Companion, Mangled.constructor_impl(0));
            // Either flag being true disables the box; only when both are false does it stay
            // enabled.
            if (this.state.isSent() || this.state.isLoading()) {
                enabled = false;
            }
            CheckboxKt.Checkbox(this.checked, function1, modifier, enabled, null, null, composer, 384, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}

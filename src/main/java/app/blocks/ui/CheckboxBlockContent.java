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

/**
 * Renders one checkbox for a form item, forwarding toggles to the form state's change handler.
 */
public final class CheckboxBlockContent implements Function2 {
    public final boolean checked;
    public final FormState state;
    public final BlockCheckboxFieldItem item;

    public CheckboxBlockContent(FormState state, BlockCheckboxFieldItem item, boolean checked) {
        this.checked = checked;
        this.state = state;
        this.item = item;
    }

    public static final Unit invoke$lambda$0(FormState state2, BlockCheckboxFieldItem blockCheckboxFieldItem, boolean checked) {
        state2.getSetFieldFlag().invoke(blockCheckboxFieldItem, Boolean.valueOf(checked));
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        Function1 function1;
        boolean enabled = true;
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1994777170, i, -1, "tech.talvodor.commons.oak.components.BlockCheckboxField.<anonymous>.<anonymous>.<anonymous> (BlockCheckboxField.kt:63)");
            }
            boolean checked2 = this.checked;
            composer.startReplaceGroup(1787077531);
            // The callback is rebuilt only when the state instance or the item changes; otherwise
            // the remembered one is reused so the checkbox sees a stable lambda.
            boolean changedInstance = composer.changedInstance(this.state) | composer.changed(this.item);
            FormState formState = this.state;
            BlockCheckboxFieldItem blockCheckboxFieldItem = this.item;
            Object rememberedValue = composer.rememberedValue();
            // The empty sentinel marks the first composition, where nothing has been remembered
            // yet.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                function1 = (Function1) given0 -> invoke$lambda$0(formState, blockCheckboxFieldItem, ((Boolean) given0).booleanValue());
                composer.updateRememberedValue(function1);
            } else {
                function1 = (Function1) rememberedValue;
            }
            composer.endReplaceGroup();
            Modifier padding_3ABfNKs = Mangled.padding_3ABfNKs(Modifier.Companion, Mangled.constructor_impl(0));
            FormState formState2 = this.state;
            // Both a disabled form and one that is loading lock the checkbox, so submissions in
            // flight can't be altered.
            if (formState2.isSent() || formState2.isLoading()) {
                enabled = false;
            }
            // The start and end replace-group calls above must stay paired around the remember so
            // slot positions line up on every recomposition.
            CheckboxKt.Checkbox(checked2, function1, padding_3ABfNKs, enabled, null, null, composer, 384, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}

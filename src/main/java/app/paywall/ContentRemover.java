/*
 * Composable body that shows caller content inside a container view and gives that content a way
 * to take itself off screen. It builds a remembered callback that removes the ComposeView from its
 * parent ViewGroup and passes it as the content's first argument; with null content nothing is
 * drawn. ContentViewRenderer creates it under the same lambda key this body traces with.
 */
package app.paywall;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentRemover implements Function2 {
    public final Function3 content;
    public final ViewGroup container;
    public final ComposeView view;

    public ContentRemover(ComposableLambda composableLambda, ViewGroup viewGroup, ComposeView composeView) {
        this.content = composableLambda;
        this.container = viewGroup;
        this.view = composeView;
    }

    /**
     * Detaches the view from the given container; it runs only when the content invokes the
     * callback.
     */
    public static final Unit removeContent(ViewGroup viewGroup, ComposeView composeView) {
        viewGroup.removeView(composeView);
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        Function3 function3;
        boolean changedInstance;
        Object rememberedValue;
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1772883693, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.addContentToView.<anonymous>.<anonymous>.<anonymous> (PaywallPresentation.kt:144)");
            }
            function3 = this.content;
            if (function3 != null) {
                composer.startReplaceGroup(146147283);
                // The callback is rebuilt only when the container or view instance changes, so the
                // content gets the same Function0 across recompositions.
                changedInstance = composer.changedInstance(this.container) | composer.changedInstance(this.view);
                ViewGroup viewGroup = this.container;
                ComposeView composeView = this.view;
                rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> removeContent(viewGroup, composeView);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // The content receives the removal callback, the composer and zero change flags.
                function3.invoke(function0, composer, 0);
            }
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

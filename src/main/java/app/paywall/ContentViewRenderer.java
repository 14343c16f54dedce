/*
 * Composable body that wraps a ContentRemover inside ContentWrapper.wrap, forwarding the content,
 * container and view it was built with.
 */
package app.paywall;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.ContentWrapper;

public final class ContentViewRenderer implements Function2 {
    public final Function3 content;
    public final ViewGroup container;
    public final ComposeView view;

    public ContentViewRenderer(ComposableLambda composableLambda, ViewGroup viewGroup, ComposeView composeView) {
        this.content = composableLambda;
        this.container = viewGroup;
        this.view = composeView;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1581711106, changed, -1, "tech.talvodor.core.paywall.PaywallPresentation.addContentToView.<anonymous>.<anonymous> (PaywallPresentation.kt:143)");
            }
            // A new ContentRemover is made on every pass, but rememberComposableLambda keeps one
            // lambda object for this key and swaps in the latest block, so ContentWrapper.wrap
            // receives a stable argument that still carries the current fields; the key matches
            // ContentRemover's trace key.
            ContentWrapper.wrap(ComposableLambdaKt.rememberComposableLambda(1772883693, true, new ContentRemover((ComposableLambda) content, container, view), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

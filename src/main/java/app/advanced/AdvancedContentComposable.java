/*
 * Renders the advanced widget's block content by reading the advanced styles from the held
 * PaywallStylesResponse and passing each BlockItem, in list order, to BlockRenderer.render with
 * the current composer. Nothing is drawn when either the advanced styles or their content list is
 * null.
 */
package app.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tech.talvodor.access.network.responses.PaywallStylesResponse;
import tech.talvodor.access.network.responses.advanced.AdvancedPaywallStylesResponse;
import tech.talvodor.commons.oak.data.BlockItem;

import blocks.BlockRenderer;

public final class AdvancedContentComposable implements Function2 {
    /**
     * Captured at construction and read again on every invocation, so the blocks rendered follow
     * whatever getAdvanced returns at that moment.
     */
    public final PaywallStylesResponse paywallStylesResponse;

    public AdvancedContentComposable(PaywallStylesResponse paywallStylesResponse) {
        this.paywallStylesResponse = paywallStylesResponse;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Iterable<BlockItem> content;
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while changed 3
        // gives 3 and always renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-810409915, changed, -1,
                        "tech.talvodor.access.advanced.AdvancedWidget.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdvancedWidget.kt:152)");
            }

            AdvancedPaywallStylesResponse advanced = this.paywallStylesResponse.getAdvanced();

            // A missing advanced section and a missing content list both leave content null, so
            // the loop below is passed over instead of failing.
            if (advanced != null) {

                content = advanced.getContent();
            } else {
                content = null;
            }
            if (content != null) {
                // Blocks are emitted one after another in the iteration order of the content list.
                for (BlockItem blockItem : content) {
                    BlockRenderer.render(null, blockItem, composer, 0, 1);
                }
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

/*
 * Renders an icon button that opens a data-processor address. A click resolves a URI through
 * GdprTextResolver.resolveUri for the key "gdpr_data_processor_tooltip" with an empty argument
 * map, then opens it with the captured UriHandler. The click handler is cached in the composer
 * inside a replace group and rebuilt only when one of the three captured objects changes. The
 * button's visual content comes from GdprComposableSingletons.iconButtonContent.
 */
package app.gdpr;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.UriHandler;

import app.compose.Mangled;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tech.talvodor.access.network.responses.PaywallResponse;

import state.PaywallState;

public final class GdprDataProcessorLink implements Function2 {
    public final PaywallResponse paywallResponse;
    public final PaywallState paywallState;
    public final UriHandler uriHandler;

    public GdprDataProcessorLink(PaywallResponse paywallResponse, PaywallState paywallState, UriHandler uriHandler) {
        this.paywallResponse = paywallResponse;
        this.paywallState = paywallState;
        this.uriHandler = uriHandler;
    }

    /**
     * Because this method is static, the remembered click lambda captures just the three locals,
     * not this instance. It returns Unit to fit Function0<Unit>.
     */
    public static final Unit openProcessorUri(PaywallResponse paywallResponse, PaywallState paywallState, UriHandler uriHandler) {
        uriHandler.openUri(GdprTextResolver.resolveUri(paywallResponse, paywallState, "gdpr_data_processor_tooltip", MapsKt.emptyMap()));
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(708381117, changed, -1,
                        "tech.talvodor.access.basic.components.fragments.GDPR.<anonymous>.<anonymous>.<anonymous> (GDPR.kt:134)");
            }
            Modifier modifier = Mangled.size_3ABfNKs(Modifier.Companion, Mangled.constructor_impl(24));
            composer.startReplaceGroup(1090269276);
            // The non-short-circuit | makes every changedInstance call run, so each value is
            // recorded in the composer even when an earlier one has already changed.
            boolean invalid = composer.changedInstance(this.paywallResponse) | composer.changedInstance(this.paywallState)
                    | composer.changedInstance(this.uriHandler);
            PaywallResponse paywallResponse = this.paywallResponse;
            PaywallState paywallState = this.paywallState;
            UriHandler uriHandler = this.uriHandler;
            Object remembered = composer.rememberedValue();
            // getEmpty marks a slot that has never been written, so the first composition always
            // builds the lambda. Later compositions rebuild it only when invalid is true.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Unit>) () -> openProcessorUri(paywallResponse, paywallState, uriHandler);
                composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(function0, modifier, false, null, null, (Function2) GdprComposableSingletons.iconButtonContent, composer, 196656, 28);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Bridges the untyped Function2 entry point to the typed overload by unboxing changed, and
        // returns Unit.
        this.invoke((Composer) p0, ((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}

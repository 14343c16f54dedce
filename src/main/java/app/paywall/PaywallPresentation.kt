package app.paywall

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import events.AppContext
import tech.talvodor.access.PaywallMode

/**
 * The ways an app can show the paywall of one page: as a composable, above an Activity, as a View,
 * or its own content in a View.
 */
class PaywallPresentation(@JvmField val context: AppContext) {
    /**
     * Called when the paywall shown by presentAbove is dismissed.
     */
    @JvmField
    var onDismiss: (() -> Unit)? = null

    /**
     * Each call returns a new lambda that draws this presentation's paywall in the given mode.
     */
    fun getContent(modifier: Modifier, mode: PaywallMode, closeAction: (() -> Unit)?): @Composable () -> Unit = {
        PaywallComposableWrapper(modifier, this, mode)(currentComposer, 0)
    }

    fun presentAbove(activity: Activity, onDismiss: (() -> Unit)? = null) {
        // Replaced on every call, so only the latest caller's callback is kept.
        this.onDismiss = onDismiss
        val view = ComposeView(activity)
        view.setContent { PresentAboveLambda(this)(currentComposer, 0) }
        // MATCH_PARENT both ways, so the paywall covers the whole content area of the Activity.
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * A new ComposeView on every call; the caller decides where to place it.
     */
    fun returnPaywall(context: Context): ComposeView = ComposeView(context).apply {
        setContent { ReturnPaywallContent(this@PaywallPresentation)(currentComposer, 0) }
    }

    /**
     * Adds a ComposeView with content to container; content gets the callback that removes it.
     */
    fun addContentToView(container: ViewGroup, content: @Composable (remove: () -> Unit) -> Unit) {
        val view = ComposeView(container.context)
        // The renderer gets the container and this view so that content's remove callback can take
        // the view out again.
        view.setContent { ContentViewRenderer(content as ComposableLambda, container, view)(currentComposer, 0) }
        container.addView(view)
    }
}

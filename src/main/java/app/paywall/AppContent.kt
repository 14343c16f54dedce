package app.paywall

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.paywall.sheet.SheetContent
import events.AppContext

/**
 * Holds the paywall body and its bottom sheet; every flag is read from MutableState, so changes
 * recompose this.
 */
internal class AppContent(private val alternativeEnabled: Boolean, private val listener: AppContext, private val contentVisible: MutableState<Boolean>, private val modifier: Modifier, private val dismissible: Boolean, private val fullScreen: Boolean, private val modalState: MutableState<Boolean>, private val sheetVisible: MutableState<Boolean>, private val sheetUrl: MutableState<String?>) {
  @Composable
  public fun content() {
    // With the alternative enabled and content visible, the sheet content takes the place of the
    // animated content entirely.
    if (alternativeEnabled && contentVisible.value) SheetContent.Show(listener)
    else AnimatedContent(contentVisible.value, transitionSpec = {
          fadeTransition(this)
      }, label = "") {
          Overrides(modifier, dismissible, listener, alternativeEnabled, fullScreen, modalState)
      }
    // The bottom sheet is drawn on its own, whichever branch above ran; zIndex 2 keeps it above
    // the body.
    if (sheetVisible.value) ModalBottomSheet(onDismissRequest = {
        dismissSheet(sheetVisible, sheetUrl)
    }, modifier = Modifier.fillMaxWidth().zIndex(2.0f), content = { PaywallLambdas.contentLambda(this, currentComposer, 0) })
  }

  private companion object {
    /**
     * Both fades run 100 ms from alpha 0 and start together, giving a plain crossfade with no
     * slide or resize.
     */
    private fun fadeTransition(scope: AnimatedContentTransitionScope<*>): ContentTransform = fadeIn(tween(100), 0.0f) togetherWith fadeOut(tween(100),
        0.0f)

    /**
     * Clears the URL as well as the flag, so a sheet opened later never shows a stale URL.
     */
    private fun dismissSheet(sheetVisible: MutableState<Boolean>, sheetUrl: MutableState<String?>) {
      sheetVisible.value=false
      sheetUrl.value = null
    }
  }
}

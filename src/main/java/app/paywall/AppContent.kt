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
internal class AppContent(private val bottomSheet: Boolean, private val listener: AppContext, private val showPaywall: MutableState<Boolean>, private val modifier: Modifier, private val fullScreen: Boolean, private val advancedPaywall: Boolean, private val bottomSheetVisible: MutableState<Boolean>, private val privacyModalVisible: MutableState<Boolean>, private val privacyTextKeyPrefix: MutableState<String?>) {
  @Composable
  public fun content() {
    // In a bottom sheet, while the paywall shows, the sheet content takes the place of the
    // animated content entirely.
    if (bottomSheet && showPaywall.value) SheetContent.Show(listener)
    else AnimatedContent(showPaywall.value, transitionSpec = {
          fadeTransition(this)
      }, label = "") {
          ViewContainer(modifier, fullScreen, listener, bottomSheet, advancedPaywall, bottomSheetVisible)
      }
    // The privacy modal's sheet is drawn on its own, whichever branch above ran; zIndex 2 keeps it
    // above the body.
    if (privacyModalVisible.value) ModalBottomSheet(onDismissRequest = {
        dismissSheet(privacyModalVisible, privacyTextKeyPrefix)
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
     * Clears the text key as well as the flag, so a sheet opened later never shows a stale text.
     */
    private fun dismissSheet(privacyModalVisible: MutableState<Boolean>, privacyTextKeyPrefix: MutableState<String?>) {
      privacyModalVisible.value=false
      privacyTextKeyPrefix.value = null
    }
  }
}

package app.paywall

import android.view.View
import app.paywall.sheet.LockEventLambda
import events.AppContext

/**
 * Runs once when a paywall enters the screen: the page is locked until a release.
 */
internal suspend fun PaywallViewEffect(bottomSheet: Boolean, view: View, context: AppContext, fullScreen: Boolean) {
    // Suspends until the lock event lambda returns.
    LockEventLambda(context)()
}

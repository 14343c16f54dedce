/*
 * Composition locals for a paywall: app data with a default, and sheet-close and view parameters
 * that stay null until provided.
 */
package locals

import androidx.compose.runtime.compositionLocalOf
import app.paywall.AppProviderData
import app.paywall.PaywallViewParams
import app.paywall.sheet.SheetCloseProvider

object PaywallLocals {
    val LocalAppData = compositionLocalOf { AppProviderData() }
    val LocalSheetClose = compositionLocalOf<SheetCloseProvider?> { null }
    val LocalPaywallView = compositionLocalOf<PaywallViewParams?> { null }
}

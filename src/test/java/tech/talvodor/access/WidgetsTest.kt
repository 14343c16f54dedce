/*
 * Runs Robolectric Compose tests of the paywall widgets in English. They cover the basic widget's
 * texts and callbacks, the login options, the alternative and tracked-action rules, the advanced
 * widget's form with field errors, and the GDPR section. `show` serves one paywall as "premium",
 * builds `Access` with extra settings, composes it under a URI handler that records links into
 * `opened`, and waits for a given text. Tests chain their callbacks onto the `Access` that `show`
 * returns, so callbacks are registered after the first composition but before any click.
 */
package tech.talvodor.access

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.paywall.GetTrackedAction
import app.paywall.isAlternativeShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.talvodor.access.compose.returnPaywallComposable
import tech.talvodor.access.network.responses.PaywallResponse
import tech.talvodor.commons.oak.data.BaseFieldError

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WidgetsTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Collects every URI the paywall opens through the overridden `LocalUriHandler` instead of
     * launching it.
     */
    private val opened = mutableListOf<String>()

    /**
     * Settings are appended after `"locale" to "en"`. Since later pairs win in the config map, a
     * caller could override the locale.
     */
    private fun show(paywall: String, shown: String, vararg settings: Pair<String, Any?>): Access {
        val server = TestPaywalls.server(mapOf("premium" to paywall))
        val access = TestPaywalls.access(server, "locale" to "en", *settings)
        rule.setContent {
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler { override fun openUri(uri: String) { opened += uri } }) {
                access.returnPaywallComposable(Modifier, "premium")()
            }
        }
        rule.waitForText(shown)
        return access
    }

    /**
     * Matches the whole text, so a longer text containing `text` does not count.
     */
    private fun absent(text: String) = assertTrue(rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty())

    @Test
    fun basicWidgetShowsTheActionAndReportsItsClicks() {
        val clicks = mutableListOf<String>()
        // With `trackOriginalAction` on, the widget is expected to report "restriction" from
        // `originalAction` rather than "subscription". `loginButtonEnabled` false removes both
        // login texts.
        show(
            """{"action":"subscription","actionName":"Premium","originalAction":"restriction","styles":{}}""", "Personal data",
            "alternativeEnabled" to true, "alternativeWidget" to "newsletter", "loginButtonEnabled" to false, "trackOriginalAction" to true
        ).onSubscribeClick { clicks += "subscribe ${it.widget} ${it.actionName}" }
            .onAlternativeClick { clicks += "alternative ${it.widget} ${it.alternative}" }
            .onDataPolicyClick { clicks += "data policy ${it.widget}" }

        rule.onNodeWithText("Subscribe to read it in full.").assertExists()
        absent("Log in")
        absent("Already subscribed? Log in")
        rule.onNodeWithText("Subscribe").performClick()
        // Clicking the alternative swaps in the newsletter text and hides its own link.
        rule.onNodeWithText("Or: Sign up for our newsletter").performClick()
        rule.onNodeWithText("Get our best articles by email.").assertExists()
        absent("Or: Sign up for our newsletter")
        rule.onNodeWithText("Personal data").performClick()

        assertEquals(listOf("subscribe restriction Premium", "alternative restriction newsletter", "data policy restriction"), clicks)
    }

    @Test
    fun basicWidgetOffersLoginAndTheSubscribedLinkWhenEnabled() {
        var logins = 0
        // With default settings, the login button and the "Already subscribed" link both call
        // `onLoginClick`, so two clicks give 2.
        show("""{"action":"link","actionName":"More","originalAction":"","styles":{}}""", "Keep reading").onLoginClick { logins++ }

        rule.onNodeWithText("Log in").performClick()
        rule.onNodeWithText("Already subscribed? Log in").performClick()

        assertEquals(2, logins)
    }

    @Test
    fun alternativeAndTrackedActionRules() {
        val config = AccessConfig(mapOf("alternativeEnabled" to true, "alternativeWidget" to "newsletter", "trackOriginalAction" to true))
        // "pass" shows the alternative. An action equal to `alternativeWidget` ("newsletter") does
        // not, nor does "restriction". Without `alternativeEnabled`, nothing does.
        assertTrue(isAlternativeShown(config, PaywallResponse(action = "pass")))
        assertFalse(isAlternativeShown(config, PaywallResponse(action = "newsletter")))
        assertFalse(isAlternativeShown(config, PaywallResponse(action = "restriction")))
        assertFalse(isAlternativeShown(AccessConfig(mapOf("alternativeWidget" to "newsletter")), PaywallResponse(action = "pass")))
        // An empty `originalAction` falls back to `action` even with tracking on. With tracking
        // off, `action` is used despite `originalAction` "video".
        assertEquals("pass", GetTrackedAction(config, PaywallResponse(action = "pass", originalAction = ""))())
        assertEquals("pass", GetTrackedAction(AccessConfig(), PaywallResponse(action = "pass", originalAction = "video"))())
    }

    @Test
    fun advancedWidgetSubmitsItsFormThroughTheApp() {
        val forms = mutableListOf<Any?>()
        val released = mutableListOf<String?>()
        show(TestPaywalls.advanced("""[
          {"id":"t","type":"title","content":"Join us","headingLevel":"h2"},
          {"id":"x","type":"text","content":"It is free"},
          {"id":"e","type":"email-field","fieldKey":"email","fieldType":"email","fieldLabel":"Email","fieldRequired":true},
          {"id":"b","type":"button","content":"Join","action":"submit","url":""}]"""), "Join us")
            .onFormSubmit { form -> forms += form.values; if (forms.size == 1) listOf(BaseFieldError("email", "email_taken")) else null }
            .onRelease { released += it.widget }
        val submit = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

        // Blocks are expected to be laid out top to bottom in the order they are listed.
        assertTrue(rule.onNodeWithText("Join us").getBoundsInRoot().top < rule.onNodeWithText("It is free").getBoundsInRoot().top)
        rule.onNode(hasSetTextAction()).performTextReplacement("ann@x.org")
        rule.onNode(submit).performClick()
        // The error code is shown as is, since no message text is supplied for it.
        rule.waitForText("email_taken")
        rule.onNode(hasSetTextAction()).performTextReplacement("ann@y.org")
        rule.onNode(submit).performClick()
        rule.waitFor { released.isNotEmpty() }

        assertEquals(listOf(mapOf("email" to "ann@x.org"), mapOf("email" to "ann@y.org")), forms)
        assertEquals("form", released.first())
    }

    @Test
    fun gdprSectionLinksTheDataProcessorAndShowsItsTooltips() {
        show(TestPaywalls.BASIC, "Personal data")
        // Three Info icons are expected. The first opens the data processor's link; the second and
        // third each show a tooltip.
        val info = rule.onAllNodes(hasContentDescription("Info"))

        info[0].performClick()
        info[1].performClick()
        rule.waitForText("You can access, correct and delete your data.")
        info[2].performClick()
        rule.waitForText("This processing complies with the GDPR.")
        assertEquals(listOf("https://gdpr-info.eu/art-28-gdpr/"), opened)
    }
}

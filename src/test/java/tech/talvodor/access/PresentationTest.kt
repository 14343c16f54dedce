/*
 * Runs Robolectric Compose tests that drive `Access` against a MockWebServer serving a
 * subscription paywall for "premium" and an unlock for "free". They check how a paywall is shown:
 * inline, in a bottom sheet, above an activity, as a View, or as added content. They also check
 * which lock, release and dismiss callbacks fire. JUnit builds a fresh instance per test, so
 * `server`, `access` and `released` start empty each time. Paywalls arrive asynchronously, so
 * every test waits on the main looper through `waitFor` or `waitForText` before asserting.
 */
package tech.talvodor.access

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.talvodor.access.compose.returnPaywallComposable

/**
 * The qualifier gives the emulated device a 2000dp-high screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PresentationTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A page type missing from this map, such as "page", gets a 404 from the server.
     */
    private val server = TestPaywalls.server(mapOf(
        "premium" to TestPaywalls.BASIC,
        "free" to TestPaywalls.RELEASE
    ))
    private val access = TestPaywalls.access(server)
    /**
     * Filled by every release. The tests that build their own `Access` also append here.
     */
    private val released = mutableListOf<WidgetEvent>()

    init {
        // Registered at construction, before any test composes, so no release is missed.
        access.onRelease { released += it }
    }

    @Test
    fun composableShowsThePaywallOfAPremiumPageOnly() {
        // Atomic because LOCK callbacks come on the IO dispatcher, not the main thread.
        val locks = AtomicInteger()
        // Held as Compose state so that changing it recomposes the "free" paywall.
        var padding by mutableStateOf(0.dp)
        access.onLock { locks.incrementAndGet() }
        rule.setContent {
            Column {
                // `returnPaywallComposable` returns a composable function, which is invoked in
                // place.
                access.returnPaywallComposable(Modifier, "premium")()
                // The server has no paywall for "page". It still counts as one of the three locks
                // waited for below.
                access.returnPaywallComposable(Modifier, "page")()
                access.returnPaywallComposable(Modifier.padding(padding), "free")()
            }
        }
        rule.waitForText("Cet article est réservé aux abonnés")
        // The three pages' paywalls and LOCKs, which come on the IO dispatcher, then the free
        // page's release tracking.
        rule.waitFor { server.requestCount == 4 && locks.get() == 3 }
        // A free page releases once, however often it is composed again.
        padding = 1.dp
        // Lets the recomposition caused by the padding change run before the release count is
        // checked.
        rule.waitForIdle()

        // Only "premium" shows a subscribe button: "free" releases and "page" got a 404.
        assertEquals(1, rule.onAllNodesWithText("S'abonner").fetchSemanticsNodes().size)
        assertEquals(3, locks.get())
        assertEquals(listOf("unlock"), released.map { it.widget })
    }

    @Test
    fun bottomSheetShowsThePaywallAndReportsItsClose() {
        var dismissed = 0
        access.onDismissBottomSheet { dismissed++ }
        rule.setContent { access.returnPaywallComposable(Modifier, "premium", PaywallMode.BOTTOM_SHEET)() }
        rule.waitForText("S'abonner")
        rule.onNodeWithContentDescription("Close").performClick()

        assertEquals(1, dismissed)
    }

    @Test
    fun bottomSheetHidesThenReleasesWhenItsFormIsDone() {
        val form = TestPaywalls.advanced("""[{"id":"b","type":"button","content":"Done","action":"submit","url":""}]""")
        // This has its own server serving only the form, and its releases go into the shared list.
        val access = TestPaywalls.access(TestPaywalls.server(mapOf("premium" to form))).onRelease { released += it }
        rule.setContent { access.returnPaywallComposable(Modifier, "premium", PaywallMode.BOTTOM_SHEET)() }
        // Both the form's button and the sheet's close button are clickable Button nodes.
        // Excluding the "Close" description leaves the form's button.
        val done = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasContentDescription("Close")
        rule.waitFor { rule.onAllNodes(done).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(done).performClick()
        rule.waitFor { released.isNotEmpty() }

        assertEquals("form", released.first().widget)
        // Once the form is done, the sheet is hidden along with its button.
        rule.onNode(done).assertDoesNotExist()
    }

    @Test
    fun presentAboveShowsThePaywallAndDismissesOnRelease() {
        var dismissed = false
        // `presentAbove` touches the activity's views, so it runs on the UI thread. The `!!` fails
        // the test if no presentation exists for the type.
        rule.runOnUiThread { access.paywall.getPresentation("premium")!!.presentAbove(rule.activity) }
        rule.waitForText("S'abonner")
        // The "free" page releases, which is expected to dismiss its presentation and run this
        // callback.
        rule.runOnUiThread { access.paywall.getPresentation("free")!!.presentAbove(rule.activity) { dismissed = true } }
        rule.waitFor { dismissed }
        // `takeRequest` blocks until the next recorded request. Requests are scanned in order
        // until the first one for /events.
        val events = generateSequence { server.takeRequest() }.first { it.path == "/events" }

        // `distinct` allows repeated reports of the same release but no other widget or action.
        assertEquals(listOf("unlock" to "Free"), released.map { it.widget to it.actionName }.distinct())
        assertEquals("free", JSONObject(events.body.readUtf8())["type"])
    }

    @Test
    fun aDisabledActionDoesNotRelease() {
        val closed = TestPaywalls.server(mapOf("free" to """{"action":"disabled","contextType":"content","contextValue":"free"}"""))
        val access = TestPaywalls.access(closed).onRelease { released += it }
        rule.setContent { access.returnPaywallComposable(Modifier, "free")() }
        // Polls until the response for "free" has arrived, then idles once more so any release
        // would already have been delivered.
        rule.waitFor { access.paywall.getPresentation("free")!!.context.responseFlow.value.response.contextType == "content" }
        rule.waitForIdle()

        assertTrue(released.isEmpty())
    }

    @Test
    fun returnPaywallGivesAViewOfThePaywall() {
        rule.runOnUiThread { rule.activity.setContentView(access.paywall.getPresentation("premium")!!.returnPaywall(rule.activity)) }
        rule.waitForText("S'abonner")
    }

    @Test
    fun addContentToViewAddsContentThatCanRemoveItself() {
        val container = FrameLayout(rule.activity)
        rule.runOnUiThread {
            rule.activity.setContentView(container)
            // The content receives a `remove` callback. Clicking the button must take the added
            // view out of the container, leaving 0 children.
            access.paywall.getPresentation("premium")!!.addContentToView(container) { remove -> Button(onClick = remove) { Text("Remove me") } }
        }
        rule.onNodeWithText("Remove me").performClick()
        rule.waitForIdle()

        assertEquals(0, container.childCount)
    }

    @Test
    fun privacyModalOpensAndCloses() {
        rule.setContent { access.returnPaywallComposable(Modifier, "premium")() }
        rule.waitForText("Données personnelles")
        rule.onNodeWithText("Données personnelles").performClick()
        rule.waitForText("Vos données sont traitées")
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForIdle()

        // The modal's text must be gone entirely, matched as a substring.
        assertTrue(rule.onAllNodesWithText("Vos données sont traitées", substring = true).fetchSemanticsNodes().isEmpty())
    }
}

package tech.talvodor.access

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tech.talvodor.access.compose.returnPaywallComposable

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun premium() {
        val server = TestPaywalls.server(mapOf("premium" to TestPaywalls.BASIC))
        val access = TestPaywalls.access(server)
        rule.setContent { access.returnPaywallComposable(Modifier, "premium")() }
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Cet article est réservé aux abonnés")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("S'abonner").assertExists()
    }
}

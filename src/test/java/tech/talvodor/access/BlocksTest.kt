/*
 * Robolectric Compose tests that parse block JSON with BlockItemDeserializer and draw each block
 * through Block inside a FormProvider. show wires the BlockContext callbacks, the return-URL
 * settings and a UriHandler to the recording lists. Each test then drives the screen with clicks
 * and text input and checks what those lists caught. The tests cover layout and block kinds, field
 * input and display, form validation with a single submission, and the actions and labels of
 * buttons.
 */
package tech.talvodor.access

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.blocks.ui.BlockButtonLabel
import app.blocks.ui.BlockContext
import app.blocks.ui.FormProvider
import blocks.Block
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import deserializers.BlockItemDeserializer
import locals.ReturnUrlLocal
import locals.blockContextLocal
import locals.returnUrlLocal
import logging.AccessLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer
import tech.talvodor.commons.oak.data.BlockButtonItem
import tech.talvodor.commons.oak.data.BlockItem

/**
 * The screen height qualifier gives the Column room to lay out every block of a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BlocksTest {
    /**
     * Hosts the composition in a ComponentActivity. buttonsActByTheirAction reads rule.activity
     * for its view tree and display metrics.
     */
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Recorders filled by the callbacks that show installs. opened takes the URIs sent to the
     * UriHandler, and clicks takes the onClick data. events takes the onEvent data, with its first
     * argument dropped. destroyed takes the ids given to onDestroy, and submitted takes what the
     * default onSubmit receives.
     */
    private val opened = mutableListOf<String>()
    private val clicks = mutableListOf<Map<String, Any?>>()
    private val events = mutableListOf<Map<String, Any?>>()
    private val destroyed = mutableListOf<String?>()
    private val submitted = mutableListOf<Map<String, Any?>>()

    /**
     * Draws the blocks in one Column under FormProvider, so field blocks and a submit button share
     * one form. A test can pass its own onSubmit, as formChecksItsFieldsThenSubmitsOnce does to
     * make the first submission throw.
     */
    private fun show(json: String, onSubmit: (Map<String, Any?>) -> Unit = { submitted += it }) {
        // Types unknown to BlockItemDeserializer go to AccessBlockDeserializer. Its null turns
        // them into BlockUnknownItem, which is what happens to the video block.
        val gson = GsonBuilder().registerTypeAdapter(BlockItem::class.java, BlockItemDeserializer(AccessBlockDeserializer())).create()
        // The TypeToken keeps the generic List<BlockItem> type, so Gson applies the registered
        // adapter to each element.
        val blocks: List<BlockItem> = gson.fromJson(json, object : TypeToken<List<BlockItem>>() {}.type)
        val context = BlockContext(onClick = { clicks += it }, onEvent = { _, data -> events += data }, onDestroy = { destroyed += it })
        // customReturnUrl fills the {returnUrl} placeholder of link buttons. With debug on,
        // AccessLogger writes the unknown-block line that drawsEachKindOfBlock counts.
        val config = AccessConfig(mapOf("customReturnUrl" to "https://news.example/a?b=1", "debug" to true))
        rule.setContent {
            // Block composables read these locals. The UriHandler records each URI instead of
            // opening it.
            CompositionLocalProvider(
                blockContextLocal provides context,
                returnUrlLocal provides ReturnUrlLocal(config, AccessLogger(config)),
                LocalUriHandler provides object : UriHandler { override fun openUri(uri: String) { opened += uri } }
            ) {
                FormProvider(onSubmit) { Column { blocks.forEach { Block(block = it) } } }
            }
        }
    }

    /**
     * Finds the editable node whose text includes the label. Plain text nodes with the same words
     * have no set-text action, so they do not match.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun drawsEachKindOfBlock() {
        show("""[
          {"id":"r","type":"row","cols":[{"id":"c1","type":"col","size":"3","content":[{"id":"t1","type":"text","content":"Left <b>side</b>"}]},
                                         {"id":"c2","type":"col","size":"9","content":[{"id":"t2","type":"title","content":"Right","headingLevel":"h1"}]}]},
          {"id":"ct","type":"text","content":"Centred","settings":{"textAlign":"center"}},
          {"id":"i","type":"image","name":"Logo","url":"http://127.0.0.1:1/logo.png"},
          {"id":"e","type":"empty-space","settings":{"height":"24px"}},
          {"id":"l","type":"list","fieldOptions":[{"content":"First"},{"content":"Second"}]},
          {"id":"f","type":"foldable","content":[{"id":"fc","type":"text","content":"Hidden part"}],
           "seeMore":[{"id":"sm","type":"text","content":"See more"}],"seeLess":[{"id":"sl","type":"text","content":"See less"}]},
          {"id":"k","type":"clickable","action":"event","event":"offer","url":"https://offer.example","content":[{"id":"kt","type":"text","content":"Offer"}]},
          {"id":"u","type":"video"}]""")

        rule.onNodeWithText("Left side").assertExists()
        rule.onNode(hasText("Right") and SemanticsMatcher.keyIsDefined(SemanticsProperties.Heading)).assertExists()
        val width = rule.onRoot().getBoundsInRoot().right.value
        // Column sizes 3 and 9 share 12 parts, so the right column starts at 3/12, a quarter of
        // the root width, within 1 dp.
        assertEquals(width / 4, rule.onNodeWithText("Right").getBoundsInRoot().left.value, 1f)
        // textAlign center puts the middle of the text's bounds at half the root width.
        rule.onNodeWithText("Centred").getBoundsInRoot().let { assertEquals(width / 2, (it.left + it.right).value / 2, 1f) }
        // The image block's name becomes its content description.
        rule.onNodeWithContentDescription("Logo").assertExists()
        rule.onNodeWithText("Second").assertExists()
        // The foldable hides its content until See more is clicked and hides it again after See
        // less.
        rule.onNodeWithText("Hidden part").assertDoesNotExist()
        rule.onNodeWithText("See more").performClick()
        rule.onNodeWithText("Hidden part").assertExists()
        rule.onNodeWithText("See less").performClick()
        rule.onNodeWithText("Hidden part").assertDoesNotExist()
        // A clickable block with action "event" fires both callbacks: onEvent gets its event name
        // and onClick gets its url.
        rule.onNodeWithText("Offer").performClick()

        assertEquals("offer", events.single()["name"])
        assertEquals("https://offer.example", clicks.single()["url"])
        // The video block is logged exactly once under the Paywall/Client tag, because debug is
        // on.
        assertEquals(1, ShadowLog.getLogsForTag("Paywall/Client").count { it.msg == "ACCESS: Unknown block type: video" })
    }

    @Test
    fun fieldsTakeTheirInputs() {
        show("""[
          {"id":"tf","type":"text-field","fieldKey":"name","fieldLabel":"Name"},
          {"id":"pf","type":"password-field","fieldKey":"password","fieldLabel":"Password"},
          {"id":"ph","type":"phone-field","fieldKey":"phone","fieldLabel":"Phone"},
          {"id":"ml","type":"multiline-field","fieldKey":"note","fieldLabel":"Note"},
          {"id":"sf","type":"select-field","fieldKey":"plan","fieldPlaceholder":"Pick a plan","fieldOptions":[{"label":"Yearly","value":"y"}]},
          {"id":"rf","type":"radio-field","fieldKey":"freq","fieldOptions":[{"label":"Daily","value":"d"},{"label":"Weekly","value":"w"}]},
          {"id":"cb","type":"checkbox-field","fieldKey":"terms","fieldLabel":"I <i>agree</i>"},
          {"id":"b","type":"button","content":"Send","action":"submit","url":""}]""")

        field("Name").performTextInput("Ann")
        field("Password").performTextInput("secret")
        // The password field shows one bullet per character, six for "secret", until the clickable
        // node inside the field is used.
        rule.onNodeWithText("••••••").assertExists()
        rule.onNode(hasClickAction() and hasAnyAncestor(hasText("Password"))).performClick()
        rule.onNodeWithText("secret").assertExists()
        field("Phone").performTextInput("6502530000")
        // The phone field shows the ten digits with parentheses, a space and a dash, but submits
        // the raw digits, as the final map shows.
        rule.onNodeWithText("(650) 253-0000").assertExists()
        field("Note").performTextInput("line")
        // The select opens from its placeholder, and picking "Yearly" submits the option's value
        // "y", not its label.
        rule.onNodeWithText("Pick a plan").performClick()
        rule.onNodeWithText("Yearly").performClick()
        rule.onNodeWithText("Weekly").performClick()
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("I agree").assertExists()
        submit()

        // Each fieldKey maps to its value: strings for text fields, the option value for select
        // and radio, and a Boolean for the checkbox.
        assertEquals(
            mapOf("name" to "Ann", "password" to "secret", "phone" to "6502530000", "note" to "line", "plan" to "y", "freq" to "w", "terms" to true),
            submitted.single()
        )
    }

    @Test
    fun formChecksItsFieldsThenSubmitsOnce() {
        // Only the first onSubmit call throws. This shows that a failed submission leaves the form
        // open for another try.
        var failing = true
        show("""[{"id":"n","type":"text-field","fieldKey":"name","fieldLabel":"Name","fieldRequired":true},
          {"id":"e","type":"email-field","fieldKey":"email","fieldType":"email","fieldLabel":"Email"},
          {"id":"c","type":"text-field","fieldKey":"city","fieldLabel":"City"},
          {"id":"w","type":"email-field","fieldKey":"work","fieldType":"email","fieldLabel":"Work email","fieldRequired":false},
          {"id":"b","type":"button","content":"Send","action":"submit","url":""}]""") {
            if (failing) {
                failing = false
                error("service down")
            }
            submitted += it
        }

        field("Email").performTextInput("ann@")
        // With Name required but empty and a partial email, both errors appear, shown by their
        // template keys.
        submit()
        rule.onNodeWithText("form_empty_error").assertExists()
        rule.onNodeWithText("form_email_error").assertExists()
        field("Name").performTextInput("Ann")
        // Input appends, so Email becomes the whole address before the next submit.
        field("Email").performTextInput("x.org")
        // Optional fields that were filled, then cleared, do not block the form.
        listOf("City", "Work email").forEach { field(it).performTextInput("a"); field(it).performTextClearance() }
        // This submit reaches onSubmit, which throws. Nothing is recorded, and the error text is
        // still on screen.
        submit()
        rule.onNodeWithText("form_empty_error").assertExists()
        assertEquals(0, submitted.size)
        // The first click succeeds and the second adds nothing, so exactly one map is recorded.
        submit()
        submit()

        // Optional fields that were filled and then cleared submit as empty strings.
        assertEquals(listOf(mapOf("name" to "Ann", "email" to "ann@x.org", "city" to "", "work" to "")), submitted)
        // After a successful submission, the Name field is disabled and every error is gone.
        rule.onNodeWithText("Ann").assertIsNotEnabled()
        rule.onNodeWithText("form_empty_error").assertDoesNotExist()
    }

    @Test
    fun buttonsActByTheirAction() {
        show("""[{"id":"e","type":"button","content":"<b>Promo</b> ","action":"event","event":"promo","url":"https://promo.example","customId":"c1"},
          {"id":"d","type":"button","content":"Close","action":"destroy","url":"","customId":"c2"},
          {"id":"l","type":"button","content":"Go","action":"link","url":"https://offer.example/?back={returnUrl}"}]""")
        // The clickable nodes, in the order of the three buttons.
        val buttons = rule.onAllNodes(hasClickAction())
        (0..2).forEach { buttons[it].performClick() }

        // The event button sends its event name, its url, its customId as id and its block type to
        // onEvent.
        assertEquals(listOf(mapOf("name" to "promo", "url" to "https://promo.example", "id" to "c1", "type" to "button")), events)
        // A destroy button passes its customId to onDestroy.
        assertEquals(listOf("c2"), destroyed)
        // The link button replaces {returnUrl} with the percent-encoded customReturnUrl (":"
        // becomes %3A, "/" becomes %2F, "?" becomes %3F, "=" becomes %3D) and opens the result.
        assertEquals(listOf("https://offer.example/?back=https%3A%2F%2Fnews.example%2Fa%3Fb%3D1"), opened)
        // Every button click also reaches onClick, with the target id set to the customId. The
        // link button has no customId, so its target id is null.
        assertEquals(listOf("c1", "c2", null), clicks.map { (it["target"] as Map<*, *>)["id"] })
        // Labels are Android TextViews. The bold tags and the trailing space of "<b>Promo</b> " do
        // not appear in the drawn text.
        assertEquals(listOf("Promo", "Close", "Go"), textViews(rule.activity.window.decorView).map { it.text.toString() })
        // A label's line height in em is a multiple of its font size; without one it keeps its own.
        val label = { style: TextStyle -> BlockButtonLabel.createTextView(BlockButtonItem("Go", "link", null, null, "l", "button", null, null), style, rule.activity).lineHeight }
        // 16sp at 1.5em gives 16 × 1.5 = 24sp, compared after conversion to whole pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, rule.activity.resources.displayMetrics).toInt(), label(TextStyle(fontSize = 16.sp, lineHeight = 1.5.em)))
        assertTrue(label(TextStyle(fontSize = 16.sp)) > 0)
    }

    /**
     * Collects TextViews depth first in child order. A view that is neither a TextView nor a
     * ViewGroup adds nothing.
     */
    private fun textViews(view: View): List<TextView> =
        if (view is TextView) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textViews(group.getChildAt(it)) } } ?: emptyList()

    /**
     * Clicks the last clickable node. In these forms that is the submit button, because it is the
     * last block.
     */
    private fun submit() = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().let {
        rule.onAllNodes(hasClickAction())[it.size - 1].performClick()
    }
}

/*
 * Robolectric tests of the SDK core below the UI. They cover block parsing, token signing, network
 * calls and their logging, translations, the typed event bus, and a full paywall fetch against a
 * MockWebServer. decrypt reads tokens with the private key of TestPaywalls, so a token passes only
 * if RequestSigner encrypted it for that key pair. client builds a NetworkClient whose
 * AccessLogger follows the debug flag given.
 */
package tech.talvodor.access

import android.os.Looper
import android.util.Base64
import api.NetworkCall
import api.RequestSigner
import api.TokenDecoder
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import deserializers.BlockItemDeserializer
import kotlinx.coroutines.runBlocking
import logging.AccessLogger
import network.NetworkClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tech.talvodor.access.network.responses.advanced.AccessBlockDeserializer
import tech.talvodor.commons.oak.data.BaseFieldError
import tech.talvodor.commons.oak.data.BlockButtonItem
import tech.talvodor.commons.oak.data.BlockColItem
import tech.talvodor.commons.oak.data.BlockEmailFieldItem
import tech.talvodor.commons.oak.data.BlockFoldableItem
import tech.talvodor.commons.oak.data.BlockItem
import tech.talvodor.commons.oak.data.BlockRowItem
import tech.talvodor.commons.oak.data.BlockSelectFieldItem
import tech.talvodor.commons.oak.data.BlockTextItem
import tech.talvodor.commons.oak.data.BlockUnknownItem
import tech.talvodor.commons.oak.data.FieldError
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * Decodes Base64 without line breaks, then decrypts with RSA, OAEP SHA-512 padding and the
     * private key. The result is parsed as JSON.
     */
    private fun decrypt(token: String): JSONObject {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-512andMGF1Padding")
        cipher.init(Cipher.DECRYPT_MODE, TestPaywalls.keys.private)
        return JSONObject(String(cipher.doFinal(Base64.decode(token, Base64.NO_WRAP))))
    }

    /**
     * Uses a fresh OkHttpClient for each call. debug decides whether AccessLogger writes to
     * Logcat.
     */
    private fun client(debug: Boolean = false) = NetworkClient(OkHttpClient(), AccessLogger(AccessConfig(mapOf("debug" to debug))))

    @Test
    fun parsesEveryBlockTypeWithItsChildren() {
        // One block of each type, with children nested in row, col and foldable. The video type
        // has no known subtype.
        val json = """[
          {"id":"r","type":"row","cols":[{"id":"c","type":"col","size":"6","content":[{"id":"t","type":"text","content":"<b>Hi</b>","styles":{"color":"#FF0000"}}]}]},
          {"id":"ti","type":"title","content":"Title","headingLevel":"h2"},
          {"id":"i","type":"image","name":"logo","url":"http://x/logo.png"},
          {"id":"e","type":"empty-space","settings":{"height":"12px"}},
          {"id":"l","type":"list","fieldOptions":[{"content":"one"}],"settings":{"bulletImage":{"url":"http://x/b.png"}}},
          {"id":"f","type":"foldable","content":[{"id":"ft","type":"text","content":"more"}],"seeMore":[],"seeLess":[]},
          {"id":"k","type":"clickable","action":"link","url":"http://x","content":[]},
          {"id":"tf","type":"text-field","fieldKey":"name"},{"id":"ef","type":"email-field","fieldKey":"email","fieldType":"email","fieldRequired":true},
          {"id":"pf","type":"password-field"},{"id":"ph","type":"phone-field"},{"id":"ml","type":"multiline-field"},
          {"id":"cb","type":"checkbox-field"},{"id":"df","type":"date-field"},{"id":"rf","type":"radio-field","fieldOptions":[{"label":"A","value":"a"}]},
          {"id":"sf","type":"select-field","fieldOptions":[{"label":"B","value":"b"}]},
          {"id":"b","type":"button","content":"Go","action":"destroy","url":"","customId":"close"},
          {"id":"u","type":"video"}]"""
        val gson = GsonBuilder().registerTypeAdapter(BlockItem::class.java, BlockItemDeserializer(AccessBlockDeserializer())).create()
        val blocks: List<BlockItem> = gson.fromJson(json, object : TypeToken<List<BlockItem>>() {}.type)

        // Subtypes come back in input order, and the video block ends as BlockUnknownItem.
        assertEquals(
            listOf("BlockRowItem", "BlockTitleItem", "BlockImageItem", "BlockEmptySpaceItem", "BlockListItem", "BlockFoldableItem", "BlockClickableItem",
                "BlockTextFieldItem", "BlockEmailFieldItem", "BlockPasswordFieldItem", "BlockPhoneFieldItem", "BlockMultilineFieldItem",
                "BlockCheckboxFieldItem", "BlockDateFieldItem", "BlockRadioFieldItem", "BlockSelectFieldItem", "BlockButtonItem", "BlockUnknownItem"),
            blocks.map { it::class.simpleName }
        )
        // Children are parsed too: the row's col holds a text block that keeps its HTML and style
        // colour.
        val text = ((blocks[0] as BlockRowItem).cols[0] as BlockColItem).content[0] as BlockTextItem
        assertEquals("<b>Hi</b>" to "#FF0000", text.content to text.styles?.color)
        assertEquals("more", ((blocks[5] as BlockFoldableItem).content[0] as BlockTextItem).content)
        // The indexes follow the input order: 8 is the email field, 15 the select, 16 the button
        // and 17 the video.
        assertEquals(true, (blocks[8] as BlockEmailFieldItem).fieldRequired)
        assertEquals("b", (blocks[15] as BlockSelectFieldItem).fieldOptions[0].value)
        assertEquals("close", (blocks[16] as BlockButtonItem).customId)
        assertEquals("video", (blocks[17] as BlockUnknownItem).type)
    }

    @Test
    fun signsATokenThatTheKeyOwnerReads() {
        // A userId containing a space is form-encoded in the token, so "reader one" becomes
        // "reader+one".
        val signer = RequestSigner(TestPaywalls.secret).apply { appId = "app"; userId = "reader one" }
        val token = decrypt(signer.buildToken())

        // The token carries the appId, the encoded userId and "access", plus a millisecond
        // timestamp that must fall within the last minute.
        assertEquals(listOf("app", "reader+one", "access"), listOf(token["m"], token["u"], token["s"]))
        assertTrue(System.currentTimeMillis() - token.getLong("t") < 60_000)
        // A secret that is not in the format comes back as it is.
        assertEquals("not-a-secret", TokenDecoder.decode("not-a-secret"))
    }

    @Test
    fun networkCallGivesOnlySuccessfulResponses() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("ok"))
        server.enqueue(MockResponse().setResponseCode(500).setBody("down"))
        val request = Request.Builder().url(server.url("/")).build()

        // A 200 response comes back whole, and a 500 response gives null. Once the server is shut
        // down, the failed connection also gives null instead of an exception.
        assertEquals("ok", NetworkCall(client(), request).execute()?.body?.string())
        assertNull(NetworkCall(client(), request).execute())
        server.shutdown()
        assertNull(NetworkCall(client(), request).execute())
    }

    @Test
    fun logsOnlyWithDebugOn() {
        val server = MockWebServer()
        // There are two 404 responses. With debug off, nothing is logged. With debug on, the body
        // of the second response is logged with a "NETWORK: " prefix.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        val request = Request.Builder().url(server.url("/")).build()

        NetworkCall(client(debug = false), request).execute()
        assertTrue(ShadowLog.getLogsForTag("Paywall/Client").isEmpty())
        NetworkCall(client(debug = true), request).execute()
        assertEquals("NETWORK: missing", ShadowLog.getLogsForTag("Paywall/Client").single().msg)
    }

    @Test
    fun translatesWithLocaleOverridesAndLocks() {
        // With no locale in the config, the French table is used. The Overrides variable fills
        // {alternative}, and a value passed to translate takes precedence over it.
        val french = Translations(AccessConfig(), Overrides(mapOf("alternative" to "un pass", "site" to "Le Site")))
        assertEquals("Ou : un pass", french.translate("alternative_button"))
        assertEquals("Ou : la newsletter", french.translate("alternative_button", mapOf("alternative" to "la newsletter")))
        assertEquals("unknown_key", french.translate("unknown_key"))

        val english = Translations(AccessConfig(mapOf("locale" to "en")), null)
        assertEquals("Subscribe", english.translate("subscribe_button"))
        // A locked translation is not replaced by a later unlocked one. Its {site} stays as
        // written because this instance has no overrides.
        english.addTranslation("subscribe_button", "Join {site}", locked = true)
        english.addTranslation("subscribe_button", "Ignored", locked = false)
        assertEquals("Join {site}", english.translate("subscribe_button"))
        // A translation added for locale fr leaves the English text of the key unchanged.
        english.addTranslation("login_button", "Connexion", locked = null, locale = "fr")
        assertEquals("Log in", english.translate("login_button"))
    }

    @Test
    fun deliversTypedEventsToTheAppsListeners() {
        val access = Access(AccessConfig())
        val released = mutableListOf<WidgetEvent>()
        var locks = 0
        // The registrations chain. With once = true, the lock listener runs for the first LOCK
        // only, so locks ends at 1.
        access.onRelease { released += it }.onLock(once = true) { locks++ }
            .onFormSubmit { form -> listOf(BaseFieldError("email", "taken:" + form.values?.get("email"))) }
        val bus = access.paywall.eventBus

        bus.emit(PaywallEvents.RELEASE, mapOf("widget" to "unlock", "actionName" to "Free"))
        bus.emit(PaywallEvents.LOCK, emptyMap())
        bus.emit(PaywallEvents.LOCK, emptyMap())
        // emitAsync collects each listener's return value. The form listener's list of field
        // errors is the single element returned, built from the submitted email.
        val errors = runBlocking { bus.emitAsync(PaywallEvents.FORM_SUBMIT, mapOf("values" to mapOf("email" to "a@b.c"))) }
        // After off, the second RELEASE reaches no listener, so released keeps one entry.
        access.off(PaywallEvents.RELEASE)
        bus.emit(PaywallEvents.RELEASE, mapOf("widget" to "other"))

        assertEquals(listOf("unlock" to "Free"), released.map { it.widget to it.actionName })
        assertEquals(1, locks)
        assertEquals("taken:a@b.c", ((errors.single() as List<*>).single() as FieldError).template)
    }

    @Test
    fun fetchesThePaywallOfItsPageWithSignedSettings() {
        // The server answers page type "premium" with an advanced paywall made of one text block.
        val server = TestPaywalls.server(mapOf("premium" to TestPaywalls.advanced("""[{"id":"t","type":"text","content":"Hi"}]""")))
        val context = TestPaywalls.access(server, "context" to listOf("sport")).paywall.getPresentation("premium")!!.context

        // action stays "disabled" until the response is applied. Idling the main looper lets the
        // posted result reach responseFlow.
        while (context.responseFlow.value.response.action == "disabled") {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val request = server.takeRequest()
        val body = JSONObject(request.body.readUtf8())

        // The request carries a JSON content type, the Token header value "v5" and the platform
        // "android".
        assertEquals(listOf("application/json", "v5", "android"), listOf(request.getHeader("Content-type"), request.getHeader("Token"), request.getHeader("Platform")))
        // The Bearer token in Authorization opens with the test key and names the appId.
        assertEquals("app", decrypt(request.getHeader("Authorization")!!.removePrefix("Bearer "))["m"])
        // The body holds the page type, the first context value, rid, and cookiesEnabled at its
        // default of false.
        assertEquals(listOf("premium", "sport", "reader", false), listOf(body["type"], body.getJSONArray("context")[0], body["rid"], body["cookiesEnabled"]))
        assertEquals("form", context.responseFlow.value.response.action)
        // contentFlow holds the advanced blocks, parsed into BlockTextItem.
        assertEquals("Hi", (context.contentFlow.value.single() as BlockTextItem).content)
        assertNotNull(context.responseFlow.value.response.styles.advanced)
    }
}

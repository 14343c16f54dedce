package tech.talvodor.example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Runs the example app under Robolectric, the Android host, against the paywall service stand-in:
 * for each page it prints the texts on screen and the events the app heard, and writes a
 * screenshot to target/example-<page>.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ExampleRun {
    @Test
    fun run() {
        // Throws a NullPointerException when access.secretFile is not set. Otherwise it waits,
        // with no time limit, until the file exists.
        val secret = File(System.getProperty("access.secretFile")!!)
        while (!secret.exists()) Thread.sleep(100)
        // ExampleActivity reads the secret from this property.
        System.setProperty("access.secret", secret.readText())

        for (page in listOf("premium", "advanced", "free")) {
            // Cleared for each page, so only this page's events are printed.
            ShadowLog.clear()
            val intent = Intent(RuntimeEnvironment.getApplication(), ExampleActivity::class.java).putExtra("page", page)
            val activity = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()
            val root = activity.window.decorView
            // The fetch runs on another thread: the page settles once its texts stop changing.
            var texts = emptyList<String>()
            // Runs at most 50 rounds, each with 100 ms of main-looper time plus 100 ms of real
            // sleep for the fetch thread. The earliest stop is the 12th round (tries 11), after
            // 1.2 s of real sleep. The latest is after 5 s.
            for (tries in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(100)
                val now = texts(root)
                if (now == texts && tries > 10) break
                texts = now
            }
            println("== $page page: texts on screen")
            texts.forEach { println("  $it") }
            println("== $page page: events heard")
            ShadowLog.getLogsForTag(ExampleActivity.TAG).forEach { println("  ${it.msg}") }

            // After setup() the decor view has the size set by the w411dp-h891dp qualifiers.
            // createBitmap throws if either side is 0.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG ignores the quality value. The target directory must exist, or outputStream
            // throws.
            File("target/example-$page.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== $page page: screenshot in target/example-$page.png")
        }
    }

    /** The texts of the Compose semantics and of the TextViews under view, in screen order. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree gives each node's own texts. Text may hold several strings; EditableText
     * holds one at most.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text } + node.children.flatMap { texts(it) }
}

/*
 * Shows an image block by downloading its url off the main thread and drawing the decoded bitmap
 * with the block's style. UrlImage is also used by BlockList for bullet images.
 */
package app.blocks.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locals.blockContextLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockImageItem
import java.net.URL

@Composable
fun BlockImage() {
    val blockCtx = blockContextLocal.current
    val b = blockCtx.block as BlockImageItem
    UrlImage(b.url, b.name, Modifier.blockStyle(b.settings, b.styles, blockCtx.theme, blockCtx.locale))
}

/**
 * The picture at url, downloaded once; nothing is drawn until it is there, or if it fails.
 */
@Composable
internal fun UrlImage(url: String, description: String, modifier: Modifier) {
    // The state starts at null, and a new url restarts the download.
    val bitmap by produceState<ImageBitmap?>(null, url) {
        value = withContext(Dispatchers.IO) {
            // Any failure to open, read or decode yields null instead of an exception.
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it)?.asImageBitmap() } }.getOrNull()
        }
    }
    // While the bitmap is null, an empty Box with the same modifier keeps the description in
    // semantics.
    bitmap?.let { Image(it, description, modifier, contentScale = ContentScale.Fit) }
        ?: Box(modifier.semantics { contentDescription = description })
}

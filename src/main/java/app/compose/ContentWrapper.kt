package app.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The theme every paywall surface is drawn in; content is a composable lambda of the Java callers.
 */
object ContentWrapper {
    /**
     * JvmStatic so Java can call wrap without the object instance. Content is invoked with 0 as
     * its changed flags.
     */
    @JvmStatic
    @Composable
    fun wrap(content: (Composer, Int) -> Any?) = MaterialTheme { content(currentComposer, 0) }
}

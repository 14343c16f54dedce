package containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The band in the skin colour drawn where the paywall is not shown; the glass effect lets the
 * page show through it.
 */
object ContainerBackground {
    @JvmStatic
    @JvmName("show")
    @Composable
    fun draw(modifier: Modifier = Modifier, useGlassEffect: Boolean, color: Color) {
        // With the glass effect the colour is drawn at 40% opacity, so the page shows through the
        // 48dp band.
        Box(modifier.fillMaxWidth().height(48.dp).background(if (useGlassEffect) color.copy(alpha = 0.4f) else color))
    }
}

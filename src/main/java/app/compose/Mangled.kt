/*
 * Gives several Compose library calls fixed JVM names with @JvmName, so Java code can call them by
 * exactly those names. Each body only forwards its arguments to the library call. The file name
 * annotation makes these static methods of a class named Mangled.
 */
@file:JvmName("Mangled")

package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.PopupPositionProvider

/*
 * The Compose calls that the decompiled Java makes by their Kotlin-mangled JVM names, which no Java
 * source can call. Each has the decompiled name here, receiver first, with the library's own
 * parameters.
 */

@JvmName("constructor_impl")
fun dp(value: Float): Dp = Dp(value)

/**
 * On the JVM an extension receiver becomes the first parameter, so Java passes the Modifier first
 * and the size second.
 */
@JvmName("size_3ABfNKs")
fun Modifier.sizeOf(size: Dp): Modifier = size(size)

@JvmName("padding_3ABfNKs")
fun Modifier.paddingOf(all: Dp): Modifier = padding(all)

@JvmName("getOnBackground_0d7_KjU")
fun ColorScheme.onBackgroundOf(): Color = onBackground

@JvmName("getOnPrimary_0d7_KjU")
fun ColorScheme.onPrimaryOf(): Color = onPrimary

/**
 * The defaults of modifier and tint apply only to Kotlin callers. Java must pass every argument.
 */
@Composable
@JvmName("Icon_ww6aTOc")
fun IconOf(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(imageVector, contentDescription, modifier, tint)

/**
 * The default spacing is 4 dp. The opt-in is required because the Material 3 tooltip API is marked
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("rememberPlainTooltipPositionProvider_kHDZbjc")
fun TooltipDefaults.rememberPlainTooltipPositionProviderOf(spacingBetweenTooltipAndAnchor: Dp = Dp(4f)): PopupPositionProvider =
    rememberPlainTooltipPositionProvider(spacingBetweenTooltipAndAnchor)

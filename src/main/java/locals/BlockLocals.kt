package locals

import androidx.compose.runtime.compositionLocalOf
import app.blocks.ui.BlockContext
import app.blocks.ui.FormState
import config.Settings
import logging.Logger

/**
 * The settings and logger that blocks read: customReturnUrl for button URLs, the logger for
 * unknown blocks.
 */
class ReturnUrlLocal(@JvmField val settings: Settings?, @JvmField val logger: Logger?)

/**
 * These defaults let blocks compose without a provider; returnUrlLocal then holds no settings and
 * no logger.
 */
val blockContextLocal = compositionLocalOf { BlockContext() }
val formStateLocal = compositionLocalOf { FormState() }
val returnUrlLocal = compositionLocalOf { ReturnUrlLocal(null, null) }

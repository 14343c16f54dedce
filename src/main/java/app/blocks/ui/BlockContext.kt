package app.blocks.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import locals.PaywallLocals
import tech.talvodor.commons.oak.data.BlockItem

/**
 * What a block reads from the paywall around it: its own data, the theme and locale, and the
 * callbacks for clicks, button events and destroy buttons.
 */
data class BlockContext(
    val block: BlockItem? = null,
    val theme: String? = null,
    val locale: String? = null,
    val onClick: ((Map<String, Any?>) -> Unit)? = null,
    val onEvent: ((String, Map<String, Any?>) -> Unit)? = null,
    val onDestroy: ((String?) -> Unit)? = null
)

/**
 * The paywall's translation of key; the key itself outside a paywall.
 */
@Composable
internal fun translate(key: String, replacers: Map<String, String> = emptyMap()): String =
    PaywallLocals.LocalAppData.current.paywallDataConfig?.translations?.translate(key, replacers) ?: key

/**
 * The translated error text shown under a form field.
 */
@Composable
internal fun FieldErrorText(template: String) =
    Text(translate(template), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)

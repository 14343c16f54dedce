/*
 * Renders a full-width styled button for the current block and decides what a click does. The
 * composable reads the block, return-URL settings, URI handler and form state from composition
 * locals and passes them to handleClick. handleClick first reports a generic click to the block's
 * onClick callback, then dispatches on the action. A submit goes to the form state, event and
 * destroy go to block callbacks, and any other action opens the button's URL with the encoded
 * custom return URL substituted in. Submit buttons also show the form-level error below
 * themselves.
 */
package app.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import colors.ColorParser
import locals.ReturnUrlLocal
import locals.blockContextLocal
import locals.formStateLocal
import locals.returnUrlLocal
import styles.blockStyle
import tech.talvodor.commons.oak.data.BlockButtonItem
import java.net.URLEncoder

@Composable
fun BlockButton() {
    val blockCtx = blockContextLocal.current
    val returnUrlCtx = returnUrlLocal.current
    val uriHandler = LocalUriHandler.current
    val formState = formStateLocal.current

    // The cast throws if the current block is not a BlockButtonItem, so this composable must only
    // be placed for button blocks.
    val b = blockCtx.block as BlockButtonItem
    val blockId: String? = b.customId

    val modifier = Modifier
        .blockStyle(b.settings, b.styles, theme = blockCtx.theme, locale = blockCtx.locale)
        .background(Color.Transparent)
        .fillMaxWidth()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a submit button is ever disabled: while its form is loading or after it was sent.
        // The container colour falls back to black when backgroundColor is null or empty.
        Button(
            onClick = {
                handleClick(
                    blockCtx, b, blockId, formState, returnUrlCtx, uriHandler
                )
            },
            shape = RoundedCornerShape(4.dp),
            enabled = !(b.action == "submit" && (formState.isLoading || formState.isSent)),
            colors = ButtonDefaults.buttonColors(
                containerColor = b.styles?.backgroundColor
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { ColorParser.parse(it) }
                    ?: Color.Black
            )
        ) {
            // The typography is read here because MaterialTheme is only readable in composable
            // scope, and the factory lambda below is not composable.
            val textStyle = MaterialTheme.typography.bodyLarge
            AndroidView(
                factory = { context ->
                    BlockButtonLabel.createTextView(
                        block = b,
                        textStyle = textStyle,
                        context = context
                    )
                }
            )
        }
        // A submit that threw shows the form's error under its button.
        if (b.action == "submit") formState.errorOf("formError")?.let { FieldErrorText(it.template) }
    }
}

/**
 * Every click calls onClick before the action runs, whatever the action. That payload carries an
 * empty string for a missing url, while the event payload below passes it as null.
 */
internal fun handleClick(
    blockCtx: BlockContext,
    b: BlockButtonItem,
    blockId: String?,
    formState: FormState,
    returnUrlCtx: ReturnUrlLocal,
    uriHandler: UriHandler
) {
    // Execute onClick callback if provided
    blockCtx.onClick?.invoke(
        mapOf(
            "type" to "click",
            "url" to (b.url ?: ""),
            "target" to mapOf(
                "type" to b.type,
                "id" to blockId
            )
        )
    )

    // Handle different actions based on button type
    when (b.action) {
        "submit" -> {
            // For submit button, call the onSubmit from form state
            formState.onSubmit()
        }

        "event" -> {
            // For event button, call the onEvent from block context if available
            blockCtx.onEvent?.invoke(
                "click", mapOf(
                    "name" to b.event,
                    "url" to b.url,
                    "id" to b.customId,
                    "type" to b.type,
                )
            )
        }

        "destroy" -> {
            // For destroy button, call the onDestroy from block context if available
            blockCtx.onDestroy?.invoke(b.customId)
        }

        else -> {
            // For URL-based actions (click, or any other action type)
            val returnUrl = returnUrlCtx.settings?.get("customReturnUrl") as String?

            // Replace return URL in the button's URL
            val url = b.url?.let {
                // URLEncoder applies form encoding, so a return URL of "a b/c" becomes "a+b%2Fc".
                // With no customReturnUrl, every "{returnUrl}" placeholder becomes an empty
                // string.
                val encodeReturnUrl = URLEncoder.encode(returnUrl ?: "", "UTF-8")
                it.replace("{returnUrl}", encodeReturnUrl)
            } ?: ""

            // A null or empty button URL opens nothing. The click has still been reported to
            // onClick.
            if (url.isNotEmpty()) {
                uriHandler.openUri(url)
            }
        }
    }
}

/*
 * Renders one content block as a Compose body: the block's runtime type picks a built-in
 * composable, and any other type is looked up by its type key in a caller-supplied map of
 * renderers. Each branch opens its own replace group with a distinct key, and one shared
 * endReplaceGroup closes it, so a change in an item's type discards the old subtree instead of
 * reusing it. A type with no renderer produces only a warning through the host's logger.
 */
package app.blocks.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import locals.ReturnUrlLocal;
import logging.Logger;

import tech.talvodor.commons.oak.data.BlockButtonItem;
import tech.talvodor.commons.oak.data.BlockCheckboxFieldItem;
import tech.talvodor.commons.oak.data.BlockClickableItem;
import tech.talvodor.commons.oak.data.BlockColItem;
import tech.talvodor.commons.oak.data.BlockEmailFieldItem;
import tech.talvodor.commons.oak.data.BlockEmptySpaceItem;
import tech.talvodor.commons.oak.data.BlockFoldableItem;
import tech.talvodor.commons.oak.data.BlockImageItem;
import tech.talvodor.commons.oak.data.BlockItem;
import tech.talvodor.commons.oak.data.BlockListItem;
import tech.talvodor.commons.oak.data.BlockMultilineFieldItem;
import tech.talvodor.commons.oak.data.BlockPasswordFieldItem;
import tech.talvodor.commons.oak.data.BlockPhoneFieldItem;
import tech.talvodor.commons.oak.data.BlockRadioFieldItem;
import tech.talvodor.commons.oak.data.BlockRowItem;
import tech.talvodor.commons.oak.data.BlockSelectFieldItem;
import tech.talvodor.commons.oak.data.BlockTextFieldItem;
import tech.talvodor.commons.oak.data.BlockTextItem;
import tech.talvodor.commons.oak.data.BlockTitleItem;

public final class BlockRenderer implements Function2 {
    public final BlockItem item;
    /**
     * Maps a block type key to a Function3 taking the item, the composer and change flags; it is
     * consulted only when no built-in type matches.
     */
    public final Map renderers;
    /**
     * Supplies the logger used for unmatched types; when its logger is null the warning is
     * dropped.
     */
    public final ReturnUrlLocal host;

    public BlockRenderer(BlockItem item, Map renderers, ReturnUrlLocal host) {
        this.item = item;
        this.renderers = renderers;
        this.host = host;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // When the change flags' low two bits equal 2, nothing the caller passed has changed, so
        // if the composer also permits skipping the previous output is kept and no branch runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1699517746, changed, -1, "tech.talvodor.commons.oak.components.Block.<anonymous> (Block.kt:44)");
            }
            // The checks run top to bottom and the first match wins, so an item that is an
            // instance of more than one of these classes renders as the earliest one listed.
            if (item instanceof BlockRowItem) {
                composer.startReplaceGroup(721798898);
                BlockRowKt.BlockRow(composer, 0);
            } else if (item instanceof BlockColItem) {
                composer.startReplaceGroup(721800242);
                BlockColKt.BlockCol(composer, 0);
            } else if (item instanceof BlockTitleItem) {
                composer.startReplaceGroup(721801652);
                BlockTitleKt.BlockTitle(composer, 0);
            } else if (item instanceof BlockTextItem) {
                composer.startReplaceGroup(721803091);
                BlockTextKt.BlockText(composer, 0);
            } else if (item instanceof BlockButtonItem) {
                composer.startReplaceGroup(721804565);
                BlockButtonKt.BlockButton(composer, 0);
            } else if (item instanceof BlockImageItem) {
                composer.startReplaceGroup(721806068);
                BlockImageKt.BlockImage(composer, 0);
            } else if (item instanceof BlockEmptySpaceItem) {
                composer.startReplaceGroup(721807705);
                BlockEmptySpaceKt.BlockEmptySpace(composer, 0);
            } else if (item instanceof BlockListItem) {
                composer.startReplaceGroup(721809299);
                BlockListKt.BlockList(composer, 0);
            } else if (item instanceof BlockFoldableItem) {
                composer.startReplaceGroup(721810839);
                BlockFoldableKt.BlockFoldable(composer, 0);
            } else if (item instanceof BlockClickableItem) {
                composer.startReplaceGroup(721812536);
                BlockClickableKt.BlockClickable(composer, 0);
            } else if (item instanceof BlockTextFieldItem || item instanceof BlockEmailFieldItem
                    || item instanceof BlockPasswordFieldItem || item instanceof BlockPhoneFieldItem
                    || item instanceof BlockMultilineFieldItem) {
                // Five field kinds share one group key and one composable, so switching between,
                // say, an email and a password field keeps the same group rather than replacing
                // it.
                composer.startReplaceGroup(721819096);
                BlockTextFieldKt.BlockTextField(composer, 0);
            } else if (item instanceof BlockSelectFieldItem) {
                composer.startReplaceGroup(721820890);
                BlockSelectFieldKt.BlockSelectField(composer, 0);
            } else if (item instanceof BlockRadioFieldItem) {
                composer.startReplaceGroup(721822713);
                BlockRadioFieldKt.BlockRadioField(composer, 0);
            } else if (item instanceof BlockCheckboxFieldItem) {
                composer.startReplaceGroup(721824604);
                BlockCheckboxFieldKt.BlockCheckboxField(composer, 0);
            } else {
                // Fallback for every type not handled above; it opens a group too, so the single
                // endReplaceGroup below stays balanced on every path.
                composer.startReplaceGroup(901774234);
                // The map is read twice, once to test and once to cast, and a key mapped to null
                // is treated like a missing key and logs a warning.
                if (renderers.get(item.getType()) != null) {
                    Function3 function3 = (Function3) renderers.get(item.getType());
                    if (function3 != null) {
                        function3.invoke(item, composer, 0);
                    }
                } else {
                    Logger logger = this.host.logger;
                    if (logger != null) {
                        logger.warn("Unknown block type: " + item.getType(), logger.scope);
                    }
                }
            }
            // Closes whichever group the chain opened; dropping any branch's startReplaceGroup
            // would leave this call unmatched and break the composer's group nesting.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Maps cursor offsets between original and transformed text by lookup in two precomputed tables on
 * the source, clamping out-of-range offsets to each table's ends.
 */
package app.text.offset;

import androidx.compose.ui.text.input.OffsetMapping;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class OffsetMapper implements OffsetMapping {
    public final Transformation source;

    public OffsetMapper(Transformation source) {
        this.source = source;
    }

    @Override
    public int originalToTransformed(int offset) {
        // For a 5-entry table, offset 9 reads index 4 and -1 reads index 0; an empty table makes
        // coerceIn throw because its index range is empty.
        return source.originalToTransformed.get(RangesKt.coerceIn(offset, CollectionsKt.getIndices(source.originalToTransformed)));
    }

    @Override
    public int transformedToOriginal(int offset) {
        return source.transformedToOriginal.get(RangesKt.coerceIn(offset, CollectionsKt.getIndices(source.transformedToOriginal)));
    }
}

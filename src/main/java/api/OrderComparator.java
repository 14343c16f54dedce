/*
 * Ranks keys by the Integer in values at each key's index in order, so the two lists must line up
 * position by position.
 */
package api;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

public final class OrderComparator implements Comparator {
    public final List order;
    public final List values;

    public OrderComparator(List values, List order) {
        this.values = values;
        this.order = order;
    }

    @Override
    public int compare(Object key, Object otherKey) {
        // A key absent from order yields index -1, so get throws instead of comparing; null
        // weights sort first under compareValues.
        return ComparisonsKt.compareValues((Integer) this.values.get(this.order.indexOf(key)), (Integer) this.values.get(this.order.indexOf(otherKey)));
    }
}

// Forwards to kotlin.ranges.RangesKt.rangeTo(0f, 0f): the float range 0.0..0.0 (equals, hashCode, toString).
package gc;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class d_2 {
    private final ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(0f, 0f);

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && range.equals(((d_2) other).range);
    }

    @Override
    public int hashCode() {
        return range.hashCode();
    }

    @Override
    public String toString() {
        return range.toString();
    }
}

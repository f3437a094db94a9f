/*
 * Value type holding a gc.d_2 range, with steps fixed at 0 and a current value of 0.0 that appears
 * only in hashCode and toString. DEFAULT wraps a freshly built gc.d_2.
 */
package semantics;

import androidx.datastore.preferences.protobuf.K_2;

public final class ProgressBarRangeInfo {
    public static final ProgressBarRangeInfo DEFAULT = new ProgressBarRangeInfo(new gc.d_2());
    public final gc.d_2 range;
    public final int steps;

    public ProgressBarRangeInfo(gc.d_2 range) {
        this.range = range;
        this.steps = 0;
        if (!Float.isNaN(0.0f)) {
        } else {
            throw new IllegalArgumentException("current must not be NaN".toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressBarRangeInfo)) {
            return false;
        }
        ((ProgressBarRangeInfo) other).getClass();
        // Equality covers range, compared through P7.d_2.d, plus steps; the constant current value
        // is left out.
        return P7.d_2.d(this.range, ((ProgressBarRangeInfo) other).range) && this.steps == ((ProgressBarRangeInfo) other).steps;
    }

    @Override
    public int hashCode() {
        // Float.hashCode(0.0f) is 0, so this reduces to the range hash times 31 plus steps; e.g. a
        // range hash of 2 gives 62.
        return Integer.hashCode(this.steps) + ((this.range.hashCode() + Float.hashCode(0.0f) * 31) * 31);
    }

    @Override
    public String toString() {
        return K_2.l(new StringBuilder("ProgressBarRangeInfo(current=0.0, range=").append(this.range).append(", steps="), this.steps, ')');
    }
}

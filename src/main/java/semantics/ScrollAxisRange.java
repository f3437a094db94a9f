/*
 * Holds value and maxValue as Function0 suppliers plus a reverse flag. toString calls both
 * suppliers on each use, so it shows the values at that moment and throws ClassCastException if
 * either returns a non-Number.
 */
package semantics;

public final class ScrollAxisRange {
    public final boolean reverseScrolling;
    public final kotlin.jvm.functions.Function0 maxValue;
    public final kotlin.jvm.functions.Function0 value;

    public ScrollAxisRange(kotlin.jvm.functions.Function0 value, kotlin.jvm.functions.Function0 maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    @Override
    public String toString() {
        return "ScrollAxisRange(value=" + ((Number) this.value.invoke()).floatValue() + ", maxValue=" + ((Number) this.maxValue.invoke()).floatValue() + ", reverseScrolling=" + this.reverseScrolling + ')';
    }
}

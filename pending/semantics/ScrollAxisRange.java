package semantics;

public final class ScrollAxisRange {
    public final boolean reverseScrolling;
    public final ac.a_2 maxValue;
    public final ac.a_2 value;

    public ScrollAxisRange(ac.a_2 value, ac.a_2 maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    @Override
    public String toString() {
        // Both suppliers run on every call, so the text shows live values. Each must return a
        // Number, or the cast throws.
        return "ScrollAxisRange(value=" + ((Number) this.value.invoke()).floatValue() + ", maxValue=" + ((Number) this.maxValue.invoke()).floatValue() + ", reverseScrolling=" + this.reverseScrolling + ')';
    }
}

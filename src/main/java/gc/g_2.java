// Forwards to kotlin.ranges.IntProgression (built from start, endInclusive and step; see e_2).
package gc;

public final class g_2 extends e_2 {
    public g_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}

// Forwards to kotlin.ranges.IntProgression: X = first, Y = last.
package gc;

import kotlin.ranges.IntProgression;

public class e_2 {
    public final int X;
    public final int Y;

    e_2(int start, int endInclusive, int step) {
        IntProgression progression = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.X = progression.getFirst();
        this.Y = progression.getLast();
    }
}

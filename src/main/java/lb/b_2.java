// Stands in for dagger.internal.DoubleCheck's private UNINITIALIZED sentinel (c), which real code cannot name.
package lb;

public final class b_2 {
    /** DoubleCheck keeps its UNINITIALIZED sentinel private; callers only read this value. */
    public static final Object c = new Object();

    private b_2() {
    }
}

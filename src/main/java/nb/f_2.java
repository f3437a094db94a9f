// Forwards to io.reactivex.Flowable: X = Flowable.bufferSize(), c(count) = Flowable.range(0, count).
package nb;

import io.reactivex.Flowable;

public final class f_2 {
    public static final int X = Flowable.bufferSize();

    private f_2() {
    }

    public static Flowable<Integer> c(int count) {
        return Flowable.range(0, count);
    }
}

// Forwards to io.reactivex.Completable: f = Completable.create, h = Completable.error.
package nb;

import io.reactivex.Completable;

public final class a_2 {
    private a_2() {
    }

    public static Completable f(d_2 source) {
        return Completable.create(source);
    }

    public static Completable h(Throwable error) {
        return Completable.error(error);
    }
}

// Forwards to io.reactivex.Single: f = Single.create, g = Single.error.
package nb;

import io.reactivex.Single;

public final class u {
    private u() {
    }

    public static <T> Single<T> f(x_2<T> source) {
        return Single.create(source);
    }

    public static <T> Single<T> g(Throwable error) {
        return Single.error(error);
    }
}

// Forwards to io.reactivex.Single: f = Single.create, g = Single.error.
package nb;

import io.reactivex.Single;

public final class u_2 {
    private u_2() {
    }

    public static <T> Single<T> f(x_2<T> source) {
        return Single.create(source);
    }

    public static <T> Single<T> g(Throwable error) {
        return Single.error(error);
    }
}

// Forwards to dagger.internal.DoubleCheck (a = lazy, b = provider, c = a stand-in for its private UNINITIALIZED sentinel).
package lb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class b_2 {
    /** DoubleCheck keeps its UNINITIALIZED sentinel private; callers only read this value. */
    public static final Object c = new Object();

    private b_2() {
    }

    public static <T> Lazy<T> a(javax.inject.Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }

    public static <T> Provider<T> b(javax.inject.Provider<T> delegate) {
        return DoubleCheck.provider(Providers.asDaggerProvider(delegate));
    }
}

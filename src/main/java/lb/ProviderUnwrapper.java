// Forwards to dagger.internal.DoubleCheck.lazy (both lazy and unwrap).
package lb;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class ProviderUnwrapper {
    private ProviderUnwrapper() {
    }

    public static <T> Lazy<T> lazy(javax.inject.Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }

    public static <T> Lazy<T> unwrap(javax.inject.Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}

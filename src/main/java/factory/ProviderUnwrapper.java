// Forwards to dagger.internal.DoubleCheck.lazy (a provider handed on as dagger.Lazy).
package factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ProviderUnwrapper {
    private ProviderUnwrapper() {
    }

    public static <T> Lazy<T> lazy(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }

    public static <T> Lazy<T> unwrap(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}

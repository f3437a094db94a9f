// Forwards to dagger.internal.DoubleCheck.provider (a scoped, cached provider).
package app.di.providers;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ProviderUnwrapper {
    private ProviderUnwrapper() {
    }

    public static <T> Provider<T> of(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}

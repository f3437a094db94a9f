// Forwards to dagger.internal.SingleCheck.provider.
package lb;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.SingleCheck;

public final class ProviderFactory {
    private ProviderFactory() {
    }

    public static <T> Provider<T> provider(javax.inject.Provider<T> delegate) {
        return SingleCheck.provider(Providers.asDaggerProvider(delegate));
    }
}

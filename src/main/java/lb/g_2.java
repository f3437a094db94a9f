// Forwards to dagger.internal.Providers.asDaggerProvider: a javax.inject.Provider seen as a dagger.internal.Provider.
package lb;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class g_2<T> implements Provider<T> {
    private final Provider<T> delegate;

    public g_2(javax.inject.Provider<T> provider) {
        this.delegate = Providers.asDaggerProvider(provider);
    }

    @Override
    public T get() {
        return delegate.get();
    }
}

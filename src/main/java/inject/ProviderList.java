// Forwards to dagger.internal.SetFactory (a Set multibinding built from element and collection providers).
package inject;

import dagger.internal.Factory;
import dagger.internal.SetFactory;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

public final class ProviderList<T> implements Factory<Set<T>> {
    /** Capacity callers may pre-size their provider lists with; SetFactory itself sizes from the lists. */
    public static final int DEFAULT_SIZE = 0;

    private final SetFactory<T> delegate;

    public ProviderList(List<? extends Provider<? extends T>> individualProviders,
            List<? extends Provider<? extends Collection<? extends T>>> collectionProviders) {
        SetFactory.Builder<T> builder = SetFactory.builder(individualProviders.size(), collectionProviders.size());
        for (Provider<? extends T> provider : individualProviders) {
            builder.addProvider(provider);
        }
        for (Provider<? extends Collection<? extends T>> provider : collectionProviders) {
            builder.addCollectionProvider(provider);
        }
        this.delegate = builder.build();
    }

    @Override
    public Set<T> get() {
        return delegate.get();
    }
}

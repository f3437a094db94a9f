// Forwards to dagger.internal.MapFactory (a Map multibinding built from per-key providers).
package inject;

import dagger.internal.Factory;
import dagger.internal.MapFactory;
import java.util.Map;
import javax.inject.Provider;

public final class ProviderMap<K, V> implements Factory<Map<K, V>> {
    /** Capacity callers may pre-size their provider maps with; MapFactory itself sizes from the map. */
    public static final int DEFAULT_SIZE = 0;

    private final MapFactory<K, V> delegate;

    public ProviderMap(Map<K, ? extends Provider<V>> providers) {
        MapFactory.Builder<K, V> builder = MapFactory.builder(providers.size());
        for (Map.Entry<K, ? extends Provider<V>> entry : providers.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        this.delegate = builder.build();
    }

    @Override
    public Map<K, V> get() {
        return delegate.get();
    }
}

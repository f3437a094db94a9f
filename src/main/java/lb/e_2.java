// Forwards to dagger.internal.MapFactory: a provider of Map<K, V> built from a map of providers.
package lb;

import dagger.internal.MapFactory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class e_2<K, V> implements Provider<Map<K, V>> {
    /** Read by callers only to load this class; MapFactory has no such field. */
    public static int b;

    private final MapFactory<K, V> delegate;

    public e_2(Map<K, ? extends javax.inject.Provider<V>> contributions) {
        MapFactory.Builder<K, V> builder = MapFactory.builder(contributions.size());
        for (Map.Entry<K, ? extends javax.inject.Provider<V>> entry : contributions.entrySet()) {
            builder.put(entry.getKey(), Providers.asDaggerProvider(entry.getValue()));
        }
        this.delegate = builder.build();
    }

    @Override
    public Map<K, V> get() {
        return delegate.get();
    }
}

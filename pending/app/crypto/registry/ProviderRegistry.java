package app.crypto.registry;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import maps.MapHolder;

import providers.ValueProvider;

public final class ProviderRegistry extends MapHolder {
    public void putProvider(Object key, ValueProvider provider) {
        // entries must be a LinkedHashMap or the cast throws. Insertion order is kept, and a
        // repeated key replaces its provider in place.
        AbstractMap map = (LinkedHashMap) this.entries;
        // This method never stores a null key or a null provider.
        if (key == null) {
            throw new NullPointerException("key");
        }
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        map.put(key, provider);
    }

    public ProviderRegistry() {}

    public ProviderRegistry(int i) {
        super(i);
    }
}

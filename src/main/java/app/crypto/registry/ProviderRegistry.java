/*
 * Stores Provider instances by key in the inherited map, which put treats as a LinkedHashMap, so
 * insertion order is kept.
 */
package app.crypto.registry;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import maps.MapHolder;

import javax.inject.Provider;

public final class ProviderRegistry extends MapHolder {
    public void put(Object key, Provider provider) {
        AbstractMap map = (LinkedHashMap) this.map;
        // A null key or provider is rejected with a NullPointerException naming the argument,
        // before the map is touched.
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

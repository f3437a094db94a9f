package maps;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map a provider-map builder (ProviderRegistry) fills; the builder's owner may set it before
 * the puts, or have it made with an expected size.
 */
public abstract class MapHolder {
    public Map map;

    public MapHolder() {
    }

    public MapHolder(int expectedSize) {
        this.map = new LinkedHashMap(expectedSize);
    }
}

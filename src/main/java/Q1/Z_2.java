// Stands for androidx.core.view.ViewCompat's view-property-animator map (private there): a = that WeakHashMap.
package Q1;

import java.util.WeakHashMap;

public final class Z_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private Z_2() {
    }
}

// Forwards to kotlin.collections.MapsKt: s(expectedSize) = mapCapacity(expectedSize).
package X7;

import kotlin.collections.MapsKt;

public final class k_2 {
    private k_2() {
    }

    public static int s(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}

// Forwards to kotlin.collections.CollectionsKt: d0(source, destination) = toCollection.
package Qb;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class n_2 {
    private n_2() {
    }

    public static <T, C extends Collection<? super T>> C d0(Iterable<? extends T> source, C destination) {
        return CollectionsKt.toCollection(source, destination);
    }
}

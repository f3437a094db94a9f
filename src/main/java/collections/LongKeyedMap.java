// Forwards to androidx.collection.LongSparseArray (the one-argument constructor stands for Kotlin's default-argument constructor).
package collections;

import androidx.collection.LongSparseArray;

public class LongKeyedMap<E> extends LongSparseArray<E> {
    public LongKeyedMap() {
        super();
    }

    public LongKeyedMap(Object defaultConstructorMarker) {
        super();
    }
}

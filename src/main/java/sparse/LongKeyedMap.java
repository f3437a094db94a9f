// Forwards to androidx.collection.LongSparseArray (callers construct it with a single ignored null argument).
package sparse;

import androidx.collection.LongSparseArray;

public class LongKeyedMap<E> extends LongSparseArray<E> {
    public LongKeyedMap(Object unused) {
        super(10);
    }
}

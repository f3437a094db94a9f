// Forwards to androidx.collection.LongSparseArray.
package U;

import androidx.collection.LongSparseArray;

public class m_2 extends LongSparseArray<Object> {

    public m_2() {
        super(10);
    }

    /** LongSparseArray.get(key). */
    public final Object d(long key) {
        return get(key);
    }

    /** LongSparseArray.put(key, value). */
    public final void h(long key, Object value) {
        put(key, value);
    }
}

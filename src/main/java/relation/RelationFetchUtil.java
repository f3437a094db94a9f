// Forwards to androidx.room.util.RelationUtil.recursiveFetchLongSparseArray / recursiveFetchArrayMap.
package relation;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelationFetchUtil {
    private RelationFetchUtil() {
    }

    /** Single-entity relation (isRelationCollection = false). */
    public static <V> void fetchLongMapInChunks(LongSparseArray<V> map,
            Function1<? super LongSparseArray<V>, Unit> fetchBlock) {
        RelationUtil.recursiveFetchLongSparseArray(map, false, fetchBlock);
    }

    /** Single-entity relation (isRelationCollection = false). */
    public static <V> void fetchLongKeyedInChunks(LongSparseArray<V> map,
            Function1<? super LongSparseArray<V>, Unit> fetchBlock) {
        RelationUtil.recursiveFetchLongSparseArray(map, false, fetchBlock);
    }

    public static <K, V> void fetchArrayMapInChunks(ArrayMap<K, V> map, boolean isRelationCollection,
            Function1<? super ArrayMap<K, V>, Unit> fetchBlock) {
        RelationUtil.recursiveFetchArrayMap(map, isRelationCollection, fetchBlock);
    }
}

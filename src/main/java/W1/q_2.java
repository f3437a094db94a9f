// Forwards to androidx.room.util.RelationUtil: p0 = recursiveFetchArrayMap, q0 = recursiveFetchHashMap.
package W1;

import java.util.HashMap;

import androidx.collection.ArrayMap;
import androidx.room.util.RelationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class q_2 {
    private q_2() {
    }

    public static <K, V> void p0(ArrayMap<K, V> map, boolean isRelationCollection,
            Function1<? super ArrayMap<K, V>, Unit> fetchBlock) {
        RelationUtil.recursiveFetchArrayMap(map, isRelationCollection, fetchBlock);
    }

    public static <K, V> void q0(HashMap<K, V> map, boolean isRelationCollection,
            Function1<? super HashMap<K, V>, Unit> fetchBlock) {
        RelationUtil.recursiveFetchHashMap(map, isRelationCollection, fetchBlock);
    }
}

// Forwards to androidx.room.util.RelationUtil: fetchInChunks(map, isRelationCollection, fetchBlock) = recursiveFetchHashMap.
package app.ui;

import androidx.room.util.RelationUtil;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentViewBindingKt {
    private FragmentViewBindingKt() {
    }

    public static <K, V> void fetchInChunks(HashMap<K, V> map, boolean isRelationCollection,
                                            Function1<? super HashMap<K, V>, Unit> fetchBlock) {
        RelationUtil.recursiveFetchHashMap(map, isRelationCollection, fetchBlock);
    }
}

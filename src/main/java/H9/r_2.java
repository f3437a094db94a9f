// Forwards to androidx.lifecycle.LifecycleOwnerKt (m = getLifecycleScope) and androidx.compose.runtime.SnapshotStateKt
// (r = mutableStateOf(value, policy)).
package H9;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class r_2 {
    private r_2() {
    }

    public static LifecycleCoroutineScope m(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static <T> MutableState<T> r(T value, SnapshotMutationPolicy<T> policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}

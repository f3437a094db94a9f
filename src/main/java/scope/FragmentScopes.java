// Forwards to androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (the lifecycleScope of a fragment or activity).
package scope;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class FragmentScopes {
    private FragmentScopes() {
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

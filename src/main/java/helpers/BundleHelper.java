// The Safe Args fromBundle key check (kotlin.jvm.internal.Intrinsics.checkNotNullParameter, then
// android.os.Bundle.setClassLoader and containsKey), which the Args classes call under one name.
// Also the type of CircularBarUpdateListener's mode-2 constructor parameter (never passed).
package helpers;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static boolean containsKeyWithClassLoader(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}

// Forwards to android.os.Bundle.setClassLoader/containsKey (after kotlin.jvm.internal.Intrinsics.checkNotNullParameter).
package common;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static boolean bundleContains(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}

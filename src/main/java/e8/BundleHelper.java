// Forwards to android.os.Bundle.setClassLoader/containsKey (after kotlin.jvm.internal.Intrinsics.checkNotNullParameter).
package e8;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static boolean hasArgument(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}

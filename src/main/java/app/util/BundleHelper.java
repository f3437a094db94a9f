// Forwards to android.os.Bundle.setClassLoader/containsKey (after kotlin.jvm.internal.Intrinsics.checkNotNullParameter).
package app.util;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static boolean hasArg(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean hasRequiredArgument(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}

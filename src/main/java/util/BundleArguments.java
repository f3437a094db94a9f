// Forwards to android.os.Bundle.setClassLoader/containsKey (after kotlin.jvm.internal.Intrinsics.checkNotNullParameter).
package util;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class BundleArguments {
    private BundleArguments() {
    }

    public static boolean hasArgument(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}

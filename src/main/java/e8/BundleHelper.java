// Forwards to java.lang (hash codes, StringBuilder), android.os.Bundle and kotlin.jvm.internal.Intrinsics.
package e8;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {

    private BundleHelper() {
    }

    /** new StringBuilder().append(first).append(second).toString(). */
    public static String concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String finishToString(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** (result + value.hashCode()) * factor. */
    public static int hashStep(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /** Intrinsics.checkNotNullParameter(bundle, name); bundle.setClassLoader(...); bundle.containsKey(key). */
    public static boolean hasArgument(String name, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}

// Forwards to java.lang.Integer/Boolean/String.hashCode (data-class hash step: (hash + h(value)) * multiplier); java.lang.String concatenation / StringBuilder.append; android.os.Bundle.setClassLoader/containsKey (after kotlin.jvm.internal.Intrinsics.checkNotNullParameter); java.lang.StringBuilder.append/toString; android.view.LayoutInflater.inflate; kotlin.jvm.functions.Function1.invoke (after kotlin.jvm.internal.Intrinsics.checkNotNullParameter); androidx.room.util.StringUtil.newStringBuilder.
package helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.room.util.StringUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {
    private BundleHelper() {
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatWithInt(String first, int second) {
        return first + second;
    }

    public static boolean containsKeyWithClassLoader(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static String finishWithBoolean(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static Object invokeChecked(String functionName, Function1 function, String argumentName, Object checkedArgument, Object argument) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(checkedArgument, argumentName);
        return function.invoke(argument);
    }

    public static boolean isArgumentPresent(String parameterName, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, parameterName);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static String joinPath(String first, String second) {
        return first + second;
    }

    public static StringBuilder newStringBuilder(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder startBuilder(String prefix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }
}

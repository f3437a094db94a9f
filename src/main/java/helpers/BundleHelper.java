// Forwards to java.lang (hash codes, StringBuilder), android.view.LayoutInflater, android.os.Bundle and kotlin.jvm.internal.Intrinsics.
package helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BundleHelper {

    private BundleHelper() {
    }

    /** (result + Integer.hashCode(value)) * factor. */
    public static int combineInt(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /** (result + Integer.hashCode(value)) * factor. */
    public static int hashInt(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /** (result + value.hashCode()) * factor. */
    public static int hashString(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /** (result + value.hashCode()) * factor. */
    public static int hash(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /** new StringBuilder().append(first).append(second).toString(). */
    public static String concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** new StringBuilder().append(prefix).append(value).toString(). */
    public static String concatWithInt(String prefix, int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /** new StringBuilder().append(first).append(second).toString(). */
    public static String joinPath(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String finishWithBoolean(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** new StringBuilder().append(start). */
    public static StringBuilder newStringBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    /** new StringBuilder().append(start). */
    public static StringBuilder startBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    /** LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot). */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Intrinsics.checkNotNullParameter(bundle, name); bundle.setClassLoader(...); bundle.containsKey(key). */
    public static boolean isArgumentPresent(String name, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** Intrinsics.checkNotNullParameter(bundle, name); bundle.setClassLoader(...); bundle.containsKey(key). */
    public static boolean containsKeyWithClassLoader(String name, Bundle bundle, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** Intrinsics.checkNotNullParameter on both, then function.invoke(argument). */
    public static Object invokeChecked(String functionName, Function1 function, String parameterName, Object parameter,
            Object argument) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(parameter, parameterName);
        return function.invoke(argument);
    }
}

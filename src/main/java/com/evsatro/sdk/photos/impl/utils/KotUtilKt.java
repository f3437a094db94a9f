/*
 * Appends to a list only values that are not null.
 */
package com.evsatro.sdk.photos.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KotUtilKt {

    public static final <T> boolean addNotNull(List<T> list, T value) {
        final boolean result;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A null value leaves the list untouched and returns false; otherwise the list's own add
        // result is returned.
        if (value != null) {
            result = list.add(value);
        } else {
            result = false;
        }
        return result;
    }

}

package com.evsatro.sdk.photos.impl.utils;

import P7.d_2;

import java.util.List;

public final class KotUtilKt {

    /**
     * A null value leaves the list untouched and returns false. Otherwise it returns whatever
     * list.add reports.
     */
    public static final <T> boolean addNotNull(List<T> list, T value) {
        final boolean result;
        d_2.l("<this>", list);
        if (value != null) {
            result = list.add(value);
        } else {
            result = false;
        }
        return result;
    }

}

package com.evsatro.sdk.files.data;

import kotlin.enums.a_2;

/**
 * ENTRIES is built once, from values(), when the class initializes.
 */
public enum CacheType {
    OPEN_WITH, EXPORT, UNSPECIFIC;

    private static final kotlin.enums.EnumEntries ENTRIES;

    public static final kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = a_2.a(values());
    }
}

/*
 * Names three kinds of cache entry and exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package com.evsatro.sdk.files.data;

import kotlin.enums.EnumEntriesKt;

public enum CacheType {
    OPEN_WITH, EXPORT, UNSPECIFIC;

    private static final kotlin.enums.EnumEntries ENTRIES;

    public static final kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}

/*
 * Lists the cleaner kinds, UNKNOWN first, and keeps them in one cached entries list that is built
 * at class load.
 */
package com.evsatro.sdk.cleaner.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CleanerType {
    UNKNOWN,
    DOWNLOAD,
    THUMBNAIL,
    APK,
    PHOTO;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}

/*
 * Three media event kinds, plus an entries list built once from values() for Kotlin callers.
 */
package com.evsatro.sdk.photos.features.timeline.data;

import kotlin.enums.EnumEntriesKt;

public enum MediaEventType {
    OPEN,
    VIEW,
    SEND;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

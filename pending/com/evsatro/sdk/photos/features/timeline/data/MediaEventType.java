package com.evsatro.sdk.photos.features.timeline.data;

import kotlin.enums.a_2;

public enum MediaEventType {
    OPEN,
    VIEW,
    SEND;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = a_2.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

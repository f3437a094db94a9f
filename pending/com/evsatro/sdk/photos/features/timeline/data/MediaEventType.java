package com.evsatro.sdk.photos.features.timeline.data;

import kotlin.enums.a_2;

public enum MediaEventType {
    OPEN,
    VIEW,
    SEND;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final Vb.a_2 $ENTRIES = a_2.a(values());

    public static Vb.a_2 getEntries() {
        return $ENTRIES;
    }
}

/*
 * Lifecycle stages of a session, from NOT_INITIALIZED through starting and active to stopping and
 * inactive.
 */
package com.evsatro.sdk.core.session;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SessionState {
    NOT_INITIALIZED,
    STARTS,
    ACTIVE,
    STOPS,
    INACTIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

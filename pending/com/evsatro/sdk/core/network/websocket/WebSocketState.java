package com.evsatro.sdk.core.network.websocket;

import kotlin.enums.EnumEntriesKt;

import entries.EnumEntryList;

/**
 * Only CONNECTING and CONNECTED count as connected. FAILED is a state distinct from DISCONNECTED.
 */
public enum WebSocketState {
    DISCONNECTING,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    FAILED;

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}

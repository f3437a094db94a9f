/*
 * Five web socket connection states, with an EnumEntries list built once from values() and
 * returned by getEntries.
 */
package com.evsatro.sdk.core.network.websocket;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum WebSocketState {
    DISCONNECTING,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

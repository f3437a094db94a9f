/*
 * An extension check on a WebSocketManager that reads the current value of its state flow.
 */
package com.evsatro.sdk.core.network.websocket;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class ExtensionsKt {
    public static final boolean isConnected(WebSocketManager webSocketManager) {
        Intrinsics.checkNotNullParameter(webSocketManager, "<this>");
        // CONNECTING counts as connected along with CONNECTED. DISCONNECTING, DISCONNECTED and
        // FAILED return false.
        return CollectionsKt.listOf(new WebSocketState[]{WebSocketState.CONNECTING, WebSocketState.CONNECTED}).contains(webSocketManager.getStateFlow().getValue());
    }
}

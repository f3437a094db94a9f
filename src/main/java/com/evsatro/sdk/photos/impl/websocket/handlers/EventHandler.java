/*
 * Contract for objects that receive websocket events through onEvent.
 */
package com.evsatro.sdk.photos.impl.websocket.handlers;

import com.evsatro.sdk.core.network.websocket.WebSocketEvent;

public interface EventHandler {
    void onEvent(WebSocketEvent event);
}

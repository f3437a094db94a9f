/*
 * Sets the contract for the web socket link: connect and disconnect drive it, stateFlow holds its
 * current state, and eventFlow emits events in lists.
 */
package com.evsatro.sdk.core.network.websocket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WebSocketManager {
    val stateFlow: StateFlow<WebSocketState>
    val eventFlow: Flow<List<WebSocketEvent>>
    /**
     * By default this sends auth, retries, and subscribes to all three groups.
     */
    fun connect(
        sendAuth: Boolean = true,
        retry: Boolean = true,
        groups: Set<WebSocketEvent.Group> = setOf(
            WebSocketEvent.Group.PHOTOS,
            WebSocketEvent.Group.FAMILY,
            WebSocketEvent.Group.FILES,
        ),
    )

    fun disconnect()
}

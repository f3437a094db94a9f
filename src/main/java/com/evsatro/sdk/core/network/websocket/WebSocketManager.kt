package com.evsatro.sdk.core.network.websocket

import kotlinx.coroutines.flow.Flow

interface WebSocketManager {
    val stateFlow: Flow<*>
    val eventFlow: Flow<WebSocketEvent>
    /**
     * With no arguments, auth and retry are on and all three groups are requested.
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

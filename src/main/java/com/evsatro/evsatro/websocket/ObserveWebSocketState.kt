/*
 * Logs each WebSocket connection state the flow emits while the lifecycle owner is at least
 * CREATED, and does not act on any state.
 */
package com.evsatro.evsatro.websocket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.core.network.websocket.WebSocketState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private const val TAG = "WebSocketMgr"

suspend fun LifecycleOwner.observeWebSocketState(flow: Flow<WebSocketState>) {
    // This returns only once the owner is destroyed, so it needs its own coroutine.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collectLatest { state ->
            AppUtils.log(TAG, "webSocketManager state = $state", null)
        }
    }
}

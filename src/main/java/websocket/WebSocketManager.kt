package websocket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.App
import com.evsatro.evsatro.websocket.observeWebSocketEvents
import com.evsatro.evsatro.websocket.observeWebSocketState
import com.evsatro.sdk.core.session.SessionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.ServerConfig

/**
 * The app's side of the backend's websocket: the main shell starts it for a signed-in user, the
 * sign-out stops it. The connection itself is the core's; it needs the signed-in session, so it
 * is opened once the session is active.
 */
object WebSocketManager {

    /** Set while the websocket is started for the signed-in user. */
    @Volatile
    var isInitialized = false

    /**
     * Connects (once per sign-in) and follows the websocket's state and events for as long as
     * [owner] lives.
     */
    fun initialize(owner: LifecycleOwner) {
        val socket = App.instance.networkManager.webSocketManager
        if (!isInitialized) {
            isInitialized = true
            owner.lifecycleScope.launch {
                App.instance.sessionManager.stateFlow.first { it == SessionState.ACTIVE }
                // The core reads the first argument as "over TLS" (wss): as the backend is reached
                // (a plain http backend answers no TLS handshake).
                if (isInitialized) socket.connect(ServerConfig.getBaseUrl()?.startsWith("http://") != true)
            }
        }
        owner.lifecycleScope.launch { owner.observeWebSocketState(socket.stateFlow) }
        owner.lifecycleScope.launch { owner.observeWebSocketEvents(socket.eventFlow) }
    }

    fun disconnect() {
        App.instance.networkManager.webSocketManager.disconnect()
    }
}

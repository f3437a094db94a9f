/*
 * Keeps one OkHttp web socket open to the base URL's "subscribe" path, publishing its lifecycle
 * through a state flow and the events it receives through an event flow. connect stores the
 * options, refuses unless the state is DISCONNECTED or FAILED, and opens the socket with this
 * object as its listener. onOpen then sends a subscription request carrying the access token, the
 * chosen groups and a timestamp. The OkHttp callbacks move the state on to CONNECTED,
 * DISCONNECTING, DISCONNECTED or FAILED, and onFailure may call connect again. connect and
 * disconnect are synchronized, but the callbacks write the same fields without holding that lock.
 */
package com.evsatro.sdk.core.impl.network.websocket

import android.net.Uri
import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.websocket.data.EventGroupsRequest
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.monitor.NetworkMonitor
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.core.network.websocket.WebSocketManager
import com.evsatro.sdk.core.network.websocket.WebSocketState
import com.evsatro.sdk.core.session.SessionManager
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

@CoreScope
internal class WebSocketManagerImpl @Inject constructor(
    private val session: SessionManager,
    private val networkMonitor: NetworkMonitor,
    private val components: NetworkComponentProvider,
    private val credentials: CoreCredentials,
    @NetworkComponent private val logger: LoggerWrapper,
) : WebSocketListener(), WebSocketManager {

    /**
     * Milliseconds sent as the subscription timestamp, and zero until the first open. The first
     * open sets it to that moment. Each close or failure then overwrites it, so a later open sends
     * the time of the last drop, not the time of the reopen.
     */
    private var disconnectedAt = 0L
    private var websocket: WebSocket? = null
    /**
     * Stored by connect so that onOpen and a reconnect from onFailure reuse the same groups.
     */
    private var groups: Set<WebSocketEvent.Group> = emptySet()

    /**
     * The last connect options, read back by onFailure on the OkHttp callback thread when it
     * reconnects.
     */
    private val isUseSSL = AtomicBoolean(true)
    private val isReconnectOnFailure = AtomicBoolean(true)

    private val gson = Gson()

    private fun buildWebSocketUrl(useSSL: Boolean): String {
        val scheme = if (useSSL) "wss" else "ws"
        val baseUrl = requireNotNull(credentials.baseUrl) {
            "Critical error! Baser url can not be null!"
        }
        return Uri.parse(baseUrl)
            .buildUpon()
            .appendPath("subscribe")
            .scheme(scheme)
            .build().toString()
    }

    private fun tryCreateWebSocketEventFromJson(json: JSONObject): WebSocketEvent? {
        try {
            // An unknown type or group makes find return null, and !! then throws. A missing key
            // throws inside getString. Both cases are caught below and give null.
            val type = WebSocketEvent.Type.entries.find { it.value == json.getString("type") }!!
            val group = WebSocketEvent.Group.entries.find { it.value == json.getString("group") }!!
            return WebSocketEvent(type, group, json)
        } catch (e: Exception) {
            logger.logW(TAG, "Error parsing message! Skip message! $json", e)
        }
        return null
    }

    private companion object {
        const val TAG = "WebSocketManager"
    }

    @Synchronized
    override fun connect(
        useSSL: Boolean,
        reconnectOnFailure: Boolean,
        eventsGroups: Set<WebSocketEvent.Group>
    ) {
        session.checkSessionInitialized()
        // The options and groups are stored even when the state check below refuses the call.
        isUseSSL.set(useSSL)
        isReconnectOnFailure.set(reconnectOnFailure)
        this.groups = eventsGroups
        if (stateFlow.value != WebSocketState.DISCONNECTED
            && stateFlow.value != WebSocketState.FAILED
        ) {
            logger.logW(TAG, "Connect failed! Web socket manager is not disconnected yet!")
            return
        }
        // Built outside the try, so a null base URL throws to the caller and leaves the state
        // unchanged.
        val url = buildWebSocketUrl(useSSL)
        try {
            logger.logI(TAG, "Connecting to `$url`.")
            val userAgent = requireNotNull(credentials.userAgent) {
                "User agent must be not null!"
            }
            // Set before newWebSocket so that a CONNECTED written by onOpen on the callback thread
            // is never overwritten by this line. If newWebSocket throws, the catch below resets
            // the state.
            stateMutableFlow.value = WebSocketState.CONNECTING
            websocket = components.okHttpClient.newWebSocket(
                Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", userAgent)
                    .build(), this@WebSocketManagerImpl
            )
        } catch (t: Throwable) {
            // A null user agent also lands here. The state goes back to DISCONNECTED, not FAILED,
            // and no reconnect is attempted.
            logger.logW(TAG, "Failed to connect to `$url`!", t)
            stateMutableFlow.value = WebSocketState.DISCONNECTED
        }
    }

    @Synchronized
    override fun disconnect() {
        // A socket that fails after this (one still connecting) is not connected again
        isReconnectOnFailure.set(false)
        // A socket that is still connecting is cancelled rather than closed. The state stays
        // CONNECTING here and changes only when a callback reports the outcome.
        if (stateFlow.value == WebSocketState.CONNECTING) {
            logger.logI(TAG, "Cancelling web socket connection.")
            websocket?.cancel()
            return
        }
        // DISCONNECTED, FAILED and DISCONNECTING all end here without touching the socket.
        if (stateFlow.value != WebSocketState.CONNECTED) {
            logger.logW(TAG, "Disconnect failed! Web socket has already disconnected!")
            return
        }
        logger.logI(TAG, "Disconnecting from web socket.")
        // 1000 is the normal-closure code. onClosed later moves the state from DISCONNECTING to
        // DISCONNECTED.
        websocket?.close(1000, "Disconnect called!")
        stateMutableFlow.value = WebSocketState.DISCONNECTING
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        stateMutableFlow.value = WebSocketState.CONNECTED
        if (disconnectedAt == 0L) disconnectedAt = System.currentTimeMillis()
        // A null token throws on the OkHttp callback thread after the state has already become
        // CONNECTED.
        val accessToken = requireNotNull(credentials.accessToken) {
            "Access token must be not null!"
        }
        val request = EventGroupsRequest(
            token = accessToken,
            groups = groups.map { it.value },
            timestamp = disconnectedAt,
        )
        val json = gson.toJson(request)
        logger.logI(
            TAG, "Connection is open! Send events request for groups - ${request.groups}!")
        webSocket.send(json)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // An empty batch returns early, so the event flow keeps its previous batch.
        if (text == "[]") return
        val jsonArray = try {
            JSONArray(text)
        } catch (e: Exception) {
            logger.logW(TAG, "Error parsing messages! Skip messages!", e)
            return
        }
        val events: MutableList<WebSocketEvent> = mutableListOf()
        for (i in 0 until jsonArray.length()) {
            val json = try {
                jsonArray.getJSONObject(i)
            } catch (e: Exception) {
                logger.logW(TAG, "Error parsing message! Skip message!")
                continue
            }
            // The status is read only when the error object has a "code" key. A 401 drops the
            // whole message, including events already parsed from earlier elements. Any other
            // status falls through, and the element is parsed as an ordinary event.
            if (json.has("_error")) {
                val errorObject = try {
                    json.getJSONObject("_error")
                } catch (e: Exception) {
                    logger.logW(TAG, "Error parsing message! Skip message!")
                    continue
                }
                if (errorObject.has("code")) {
                    val statusCode = try {
                        errorObject.getInt("status")
                    } catch (e: Exception) {
                        logger.logW(TAG, "Error parsing message! Skip message!")
                        continue
                    }
                    if (statusCode == 401) {
                        logger.logW(TAG, "Unauthorized received!")
                        return
                    }
                }
            }
            val event = tryCreateWebSocketEventFromJson(json)
            if (event != null) {
                events.add(event)
                logger.logW(TAG, "New event received! Group - ${event.group}, Type - ${event.type}.")
            }
        }
        // The whole batch replaces the flow value. If every element was skipped, an empty list is
        // published.
        eventMutableFlow.value = events
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        logger.logI(TAG, "Connection closing! Code - '$code'. Reason - '$reason'")
        stateMutableFlow.value = WebSocketState.DISCONNECTING
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        logger.logI(TAG, "Connection closed! Code - '$code'. Reason - '$reason'")
        websocket = null
        // This drop time becomes the timestamp of the next subscription request.
        disconnectedAt = System.currentTimeMillis()
        stateMutableFlow.value = WebSocketState.DISCONNECTED
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logger.logW(TAG, "Failure! Response - $response", t)
        websocket = null
        disconnectedAt = System.currentTimeMillis()
        stateMutableFlow.value = WebSocketState.FAILED
        // Reconnects right away, without delay, and only when the monitor reports a connection
        // and the session still runs (after a sign-out connect would throw on this callback
        // thread). The state is already FAILED, so connect passes its check.
        if (isReconnectOnFailure.get() && session.isSessionActive()) {
            // The network state is read only once. If the device is offline, the socket stays
            // FAILED until connect is called again.
            val networkState = networkMonitor.networkState.value
            if (networkState.connected) {
                logger.logI(TAG, "Attempting to reconnect!")
                // The reconnect flag passed here is true, since it was checked just above.
                connect(isUseSSL.get(), isReconnectOnFailure.get(), groups)
            }
        }
    }

    /**
     * Starts as DISCONNECTED so that the first connect passes its state check.
     */
    private val stateMutableFlow: MutableStateFlow<WebSocketState> = MutableStateFlow(WebSocketState.DISCONNECTED)
    override val stateFlow: StateFlow<WebSocketState> = stateMutableFlow

    private val eventMutableFlow: MutableStateFlow<List<WebSocketEvent>> = MutableStateFlow(emptyList())
    override val eventFlow: StateFlow<List<WebSocketEvent>> = eventMutableFlow
}

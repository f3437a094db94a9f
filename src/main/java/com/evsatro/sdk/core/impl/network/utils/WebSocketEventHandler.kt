/*
 * Listens to the web socket manager's event batches and turns each storage-info event into a quota
 * update on the user service, ignoring every other event type. start suspends for as long as the
 * collection runs. A missing or non-numeric field skips only that one event.
 */
package com.evsatro.sdk.core.impl.network.utils

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.services.user.ServiceUserImpl
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.core.network.websocket.WebSocketManager
import javax.inject.Inject

@CoreScope
internal class WebSocketEventHandler @Inject constructor(
    private val serviceUser: ServiceUserImpl,
    private val webSocketManager: WebSocketManager,
) {
    private fun handleEvent(event: WebSocketEvent) {
        when (event.type) {
            WebSocketEvent.Type.STORAGE_INFO -> {
                try {
                    val available = event.json.getLong(QUOTA_SIZE)
                    val used = event.json.getLong(HOME_STORAGE_SIZE)
                    // The home storage size is passed first and the quota size second.
                    serviceUser.updateQuotaSize(used, available)
                } catch (handled: Exception) {
                    // Unable to get data from event! Skip.
                }
            }
            else -> {}
        }
    }

    private companion object {
        const val QUOTA_SIZE = "quota_size"
        const val HOME_STORAGE_SIZE = "home_storage_size"
    }

    suspend fun start() {
        // eventFlow is a StateFlow, so a batch equal to the previous one is not delivered again,
        // and a slow collector can miss batches in between.
        webSocketManager.eventFlow.collect { events ->
            events.forEach { event ->
                handleEvent(event)
            }
        }
    }
}

/*
 * Collects lists of WebSocket events while the owner is at least CREATED and logs each event. It
 * logs the user out on an error status of 401 and passes photo item-updated and operation-done
 * events, built from their group, to PhotosHelper.
 */
package com.evsatro.evsatro.websocket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import events.PhotosItemUpdated
import events.PhotosOperationDone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private const val TAG = "WebSocketMgr"

suspend fun LifecycleOwner.observeWebSocketEvents(flow: Flow<List<WebSocketEvent>>) {
    // This suspends until the owner is destroyed, cancelling collection then, so the caller should
    // launch it in its own coroutine.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collectLatest { list ->
            list.forEach { webSocketEvent ->
                AppUtils.log(TAG, "webSocketEvent = $webSocketEvent", null)
                val json = webSocketEvent.json
                if (json.has("_error") && json.getJSONObject("_error").getInt("status") == 401) {
                    App.instance.logOut()
                    AppUtils.logWarning(TAG, "Unauthorized. Logging out", null)
                    // This skips only this event, so later events in the same list are still
                    // handled after logOut.
                    return@forEach
                }
                // Lazy, so getString, which throws when "group" is absent, runs only for the two
                // photo types and other events may omit it.
                val group by lazy { json.getString("group") }
                when (webSocketEvent.type) {
                    WebSocketEvent.Type.PHOTOS_ITEM_UPDATED -> {
                        PhotosHelper.handleTimelineWebSocketEvent(PhotosItemUpdated(group))
                    }

                    WebSocketEvent.Type.PHOTOS_OPERATION_DONE -> {
                        PhotosHelper.handleTimelineWebSocketEvent(PhotosOperationDone(group))
                    }

                    else -> {}
                }
            }
        }
    }
}

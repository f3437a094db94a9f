package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.sdk.photos.features.timeline.Timeline
import kotlinx.coroutines.launch
import websocket.WebSocketEvent

/**
 * Only the "family" event name selects the family timeline; any other name falls back to the
 * personal one.
 */
internal suspend fun handleTimelineWebSocketEvent(event: WebSocketEvent) {
    val timeline: Timeline = if (event.event() == "family") {
        App.photoManager.getFamilyTimeline()
    } else {
        App.photoManager.getTimeline()
    }
    // Re-emit the event once the timeline has been reloaded
    PhotosHelper.reloadTimeline(timeline) {
        // Emitted on the helper's own scope, after the reload.
        PhotosHelper.scope.launch { PhotosHelper.refreshEvents.emit(event) }
    }
}

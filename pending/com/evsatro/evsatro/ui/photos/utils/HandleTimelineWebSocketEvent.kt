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
        App.photoManager.familyTimeline
    } else {
        App.photoManager.timeline
    }
    // Re-emit the event once the timeline has been reloaded
    PhotosHelper.reloadTimeline(timeline) {
        // If pendingEvents is null, the event is dropped rather than re-emitted.
        PhotosHelper.pendingEvents?.run { launch { PhotosHelper.refreshEvents.emit(event) } }
    }
}

/*
 * Routes websocket events to album and timeline updates. start collects WebSocketManager.eventFlow
 * under a mutex and passes each event of every emitted batch to handleEvent, which dispatches on
 * event type. Album create, change and delete events are parsed and applied to the personal or the
 * family AlbumsInternal, chosen by event group. Operation-done events go to dedicated handlers
 * built from both album features, and item updates reload the timeline; other types are only
 * logged.
 */
package com.evsatro.sdk.photos.impl.websocket

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.core.network.websocket.WebSocketEvent.Type.PHOTOS_ALBUM_CREATE
import com.evsatro.sdk.core.network.websocket.WebSocketEvent.Type.PHOTOS_ALBUM_DELETE
import com.evsatro.sdk.core.network.websocket.WebSocketEvent.Type.PHOTOS_ALBUM_OPERATION_DONE
import com.evsatro.sdk.core.network.websocket.WebSocketEvent.Type.PHOTOS_ALBUM_CHANGED
import com.evsatro.sdk.core.network.websocket.WebSocketEvent.Type.PHOTOS_OPERATION_DONE
import com.evsatro.sdk.core.network.websocket.WebSocketEvent.Type.PHOTOS_ITEM_UPDATED
import com.evsatro.sdk.core.network.websocket.WebSocketManager
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.timeline.TimelineImpl
import com.evsatro.sdk.photos.impl.albums.AlbumsInternal
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger
import com.evsatro.sdk.photos.impl.websocket.handlers.AlbumOperationDoneHandler
import com.evsatro.sdk.photos.impl.websocket.handlers.PhotoOperationDoneHandler
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class WebSocketEventHandler @Inject constructor(
    private val webSocketManager: WebSocketManager,
    private val albumsInternal: AlbumsInternal,
    private val timelineImpl: TimelineImpl,
    @FamilyQualifier private val albumsFamilyInternalQualifier: AlbumsInternal,
    @PhotosLogger private val logger: LoggerWrapper,
) {
    /**
     * Held for the whole collection in start, so a second concurrent start call suspends until the
     * first collection ends rather than dispatching every event twice.
     */
    private val mutex = Mutex()
    private val gson = Gson()

    private val albumOperationDoneHandler =
        AlbumOperationDoneHandler(albumsInternal, albumsFamilyInternalQualifier)
    private val photoOperationDoneHandler =
        PhotoOperationDoneHandler(albumsInternal, albumsFamilyInternalQualifier)


    /**
     * Dispatch uses the type only; each helper checks the group itself, so a FILES-group album
     * event still reaches updateAlbumFromEvent and is dropped there.
     */
    fun handleEvent(event: WebSocketEvent) = when (event.type) {
        // ALBUM
        PHOTOS_ALBUM_CREATE,
        PHOTOS_ALBUM_CHANGED -> updateAlbumFromEvent(event)

        PHOTOS_ALBUM_DELETE -> deleteAlbumFromEvent(event)

        PHOTOS_ALBUM_OPERATION_DONE -> {
            albumOperationDoneHandler.onEvent(event)
        }

        // TIMELINE
        PHOTOS_ITEM_UPDATED -> reloadTimelineOnPhotosEvent(event)
        // PHOTOS
        PHOTOS_OPERATION_DONE -> photoOperationDoneHandler.onEvent(event)

        else -> logger.logW(TAG, "There is no handler for event with type - '${event.type}'")
    }

    private fun reloadTimelineOnPhotosEvent(event: WebSocketEvent) {
        // Only PHOTOS-group PHOTOS_ITEM_UPDATED events reload the timeline; any other group's event is
        // ignored.
        if (event.group != WebSocketEvent.Group.PHOTOS) return
        timelineImpl.reloadBackend(false)
    }

    private fun updateAlbumFromEvent(event: WebSocketEvent) {
        // FILES-group events are dropped here because getAlbumFeature would throw for that group.
        if (event.group == WebSocketEvent.Group.FILES) return
        val albumsInternalProperty = getAlbumFeature(event.group)

        val json = event.json.toString()
        // The event's JSON payload is turned back into text so Gson can map it onto AlbumDto.
        val albumDto = gson.fromJson(json, AlbumDto::class.java)

        // Albums whose type equals the ADDRESS album backend type are not applied from events.
        if (albumDto.type == AlbumType.ADDRESS.backendType) return
        albumsInternalProperty.updateAlbum(albumDto)
    }

    private fun deleteAlbumFromEvent(event: WebSocketEvent) {
        if (event.group == WebSocketEvent.Group.FILES) return
        val albumsInternalProperty = getAlbumFeature(event.group)
        // Only the id field of the payload is read for a delete.
        val id = event.json.getString("id")
        albumsInternalProperty.deleteAlbumLocally(id)
    }

    /**
     * FAMILY events go to the family-qualified instance and PHOTOS events to the personal one. Any
     * other group throws, so callers must filter out FILES first.
     */
    private fun getAlbumFeature(group: WebSocketEvent.Group): AlbumsInternal {
        return when (group) {
            WebSocketEvent.Group.FAMILY -> albumsFamilyInternalQualifier
            WebSocketEvent.Group.PHOTOS -> albumsInternal
            else -> throw Exception("Wrong group for album event")
        }
    }

    suspend fun start() {
        mutex.withLock {
            // Each emission is a batch handled in order on the collecting coroutine. An exception
            // from any handler ends the collection, and withLock then releases the mutex.
            webSocketManager.eventFlow.collect {
                it.forEach {
                    handleEvent(it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "WebSocketHandler"
    }
}

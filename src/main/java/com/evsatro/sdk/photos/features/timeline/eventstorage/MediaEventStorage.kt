/*
 * Gathers open, view and send events per backend item id in memory and hands them out in batches
 * as event-creation requests. addEvent merges each event into that item's counter, and
 * takeCreateReq drains up to 100 counters into one request. iterator() returns a
 * MediaEventIterator built on this storage. Every access to the shared map is synchronized on the
 * map itself.
 */
package com.evsatro.sdk.photos.features.timeline.eventstorage

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.data.ClientEventDto

internal class MediaEventStorage(
    private val isFamily: Boolean,
    private val credentialRepository: PhotosCredentialRepository,
    private val logger: LoggerWrapper,
) : Iterable<ClientEventsCreateRequest> {
    /**
     * Keyed by photoBackendId. Each value sums the events recorded for that item since it was last
     * drained or cleared.
     */
    private val eventCounterMap = HashMap<String, MediaEventCounter>()

    fun addEvent(eventType: MediaEventType, photoBackendId: String) {
        logger.logV(TAG, "Adding event $eventType for $photoBackendId")
        synchronized(eventCounterMap) {
            // This is null on the first event for an id, and the extension functions then start
            // from zero counts.
            val mediaFilesCounter = eventCounterMap[photoBackendId]
            val updatedCounter = when (eventType) {
                MediaEventType.OPEN -> mediaFilesCounter.addOpen()
                MediaEventType.SEND -> mediaFilesCounter.addSend()
                MediaEventType.VIEW -> mediaFilesCounter.addView()
            }
            logger.logV(
                TAG,
                "${if (mediaFilesCounter != null) "Updated" else "New"} counter $updatedCounter" +
                        " for $photoBackendId"
            )
            eventCounterMap[photoBackendId] = updatedCounter
        }
    }

    fun clear() = synchronized(eventCounterMap) {
        eventCounterMap.clear()
        logger.logV(TAG, "Storage was cleared")
    }

    fun hasEvents(): Boolean = synchronized(eventCounterMap) {
        (!eventCounterMap.isEmpty()).also { logger.logV(TAG, "Has events: $it") }
    }

    override fun iterator(): Iterator<ClientEventsCreateRequest> = MediaEventIterator(this)

    // Removes up to CHUNK_SIZE pending counters from the storage and builds a request from them.
    fun takeCreateReq(): ClientEventsCreateRequest {
        // Both credentials are read outside the lock and must be present, because a null profile
        // id or base URL throws here.
        val backendProfileId = credentialRepository.getProfileId(isFamily)!!
        val baseUrl = credentialRepository.getBaseUrl()!!
        // Trimming trailing slashes means a base URL ending in '/' still joins with exactly one
        // slash before api.
        val eventUrl = baseUrl.trimEnd('/') + "/api/2/users/{userId}/photos/items/{itemId}"
        val pathUrl = eventUrl.replace("{userId}", backendProfileId)
        val eventsList = mutableListOf<ClientEventDto>()
        synchronized(eventCounterMap) {
            // Needs at least one pending counter, because an empty map gives no chunks and first()
            // throws. With 250 pending items, one call drains 100 and leaves 150.
            val firstChunkOfKeys = eventCounterMap.keys
                .chunked(CHUNK_SIZE)
                .first()
            firstChunkOfKeys.forEach { key ->
                val eventCounter = eventCounterMap.remove(key)
                eventCounter?.let {
                    eventsList += ClientEventDto(
                        url = pathUrl.replace("{itemId}", key),
                        counters = ClientEventDto.CountersDto(
                            open = it.openCount.takeIf { it != 0 },
                            view = it.viewCount.takeIf { it != 0 },
                            send = it.sendCount.takeIf { it != 0 },
                        )
                    )
                }
            }
        }
        val createReq = ClientEventsCreateRequest(events = eventsList)
        logger.logV(TAG, "Request was given: $createReq")
        return createReq
    }

    companion object {
        private const val TAG = "MediaEventStorage"
        private const val CHUNK_SIZE = 100
    }
}

/*
 * Copies the trash bucket from the network into the database. Each list the network flow emits is
 * logged with its size and saved before the next one is collected. Cancellation is logged as a
 * warning and rethrown so it keeps propagating. Other exceptions pass through unlogged.
 */
package com.evsatro.sdk.photos.features.timeline.trash.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.MediaItem
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class TimelineTrashFetcher(
    private val network: NetworkRepository,
    private val database: DatabaseRepository,
    private val logger: LoggerWrapper
) {
    interface NetworkRepository {
        suspend fun fetch(): Flow<List<MediaItem>>
    }

    interface DatabaseRepository {
        suspend fun save(items: List<MediaItem>)
    }

    companion object {
        private const val TAG = "FetchTimelineTrash"
    }

    suspend fun fetch() {
        try {
            logger.logI(TAG, "Start fetch photo trash bucket content.")
            network.fetch().collect {
                logger.logI(TAG, "New photo trash bucket set received. Set count - ${it.size}")
                database.save(it)
            }
        } catch (e: CancellationException) {
            logger.logW(TAG, "The operation was canceled!!", e)
            throw e
        }
    }
}

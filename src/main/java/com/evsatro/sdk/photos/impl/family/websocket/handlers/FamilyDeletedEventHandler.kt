/*
 * Handles a family-deleted websocket event by wiping local family data. It first deletes every
 * family row through the family DAO of the unqualified database, then clears all tables of the
 * database injected under FamilyQualifier. Calls are serialized by a mutex, and errors other than
 * cancellation are only logged.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class FamilyDeletedEventHandler @Inject constructor(
    private val database: PhotoDatabase,
    @FamilyQualifier private val familyDatabase: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper
) {
    companion object {
        private const val TAG = "FamilyDeleted"
    }

    private val mutex = Mutex()

    suspend fun handleEvent(event: WebSocketEvent) = mutex.withLock {
        try {
            logger.logI(TAG, "Event handling.")
            // The event's payload is never read, so any deletion event removes all stored
            // families, not one; if this delete throws, the table clear below is skipped.
            database.familyDao().deleteAllFamilies()
            familyDatabase.clearAllTables()
            logger.logI(TAG, "Event handled.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        } catch (e: Throwable) {
            logger.logW(TAG, "Error handling event!", e)
        }
    }
}

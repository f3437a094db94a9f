/*
 * Removes a family member from the local photo database when a revoke event arrives over the
 * websocket. handleEvent reads the family id and the member id from the event JSON and deletes
 * that member through the family DAO. A mutex makes calls on one handler run one at a time.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class FamilyMemberRevokedEventHandler @Inject constructor(
    private val database: PhotoDatabase,
    @FamilyQualifier
    private val logger: LoggerWrapper
) {
    companion object {
        private const val TAG = "FamilyMemberRevoked"
    }

    private val mutex = Mutex()
    /**
     * Errors other than cancellation are only logged, so the caller never sees them and a
     * malformed event is dropped without touching the database.
     */
    suspend fun handleEvent(event: WebSocketEvent) = mutex.withLock {
        try {
            logger.logI(TAG, "Event handling.")
            val familyId = event.json.getString("family_id")
            val memberId = event.json.getJSONObject("resource").getString("id")
            database.familyDao().deleteFamilyMember(familyId, memberId)
            logger.logI(TAG, "Event handled.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        } catch (e: Throwable) {
            logger.logW(TAG, "Error handling event!", e)
        }
    }
}

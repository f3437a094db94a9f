/*
 * Updates a stored family member's display name from a websocket event. family_id comes from the
 * top level of the event, while the member id and the new name come from the nested resource
 * object. All three go to a single DAO update. Calls are serialized by a mutex, and errors other
 * than cancellation are logged and dropped.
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
internal class FamilyMemberNameChangedEventHandler @Inject constructor(
    private val database: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "FamilyMemberRoleNew"
    }

    private val mutex = Mutex()

    suspend fun handleEvent(event: WebSocketEvent) = mutex.withLock {
        try {
            logger.logI(TAG, "Event handling.")
            val familyId = event.json.getString("family_id")
            val memberId = event.json.getJSONObject("resource").getString("id")
            // The resource object is looked up again for each field, and both reads must succeed
            // before the update runs.
            val memberName = event.json.getJSONObject("resource").getString("name")
            database.familyDao().updateFamilyMemberName(familyId, memberId, memberName)
            logger.logI(TAG, "Event handled.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        } catch (e: Throwable) {
            logger.logW(TAG, "Error handling event!", e)
        }
    }
}

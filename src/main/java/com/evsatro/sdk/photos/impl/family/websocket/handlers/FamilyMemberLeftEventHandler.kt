/*
 * Removes a member who left a family from local storage. It reads family_id and the member's id
 * from the event and passes both to FamilyMemberDBRemover. A mutex makes events handled by this
 * instance run one at a time, and failures other than cancellation are logged and dropped.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.family.utils.FamilyMemberDBRemover
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class FamilyMemberLeftEventHandler @Inject constructor(
    private val familyMemberDBRemover: FamilyMemberDBRemover,
    @FamilyQualifier private val logger: LoggerWrapper
) {
    companion object {
        private const val TAG = "FamilyMemberLeft"
    }

    private val mutex = Mutex()

    suspend fun handleEvent(event: WebSocketEvent) = mutex.withLock {
        try {
            logger.logI(TAG, "Event handling.")
            val familyId = event.json.getString("family_id")
            // The member id is nested under the resource object, while family_id sits at the top
            // level of the event.
            val memberId = event.json.getJSONObject("resource").getString("id")
            familyMemberDBRemover.deleteFamilyMember(familyId, memberId)
            logger.logI(TAG, "Event handled.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            // Cancellation is rethrown rather than swallowed by the Throwable branch below, so the
            // cancelled caller still stops.
            throw e
        } catch (e: Throwable) {
            logger.logW(TAG, "Error handling event!", e)
        }
    }
}

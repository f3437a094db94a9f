/*
 * Removes one member from a family, first on the server and then locally through
 * FamilyMemberDBRemover. The mutex runs calls on one instance one after another. Each call logs a
 * start message, a deletion message and a completion message, and only a CancellationException is
 * caught, which is logged as a warning and rethrown.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.family.utils.FamilyMemberDBRemover
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class DeleteFamilyMemberOperator @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    private val familyMemberDBRemover: FamilyMemberDBRemover,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    private val mutex = Mutex()

    suspend fun deleteFamilyMember(familyId: String, memberId: String) = mutex.withLock {
        try {
            // Unlike the other operators, the session check is inside the try, but only
            // cancellation is caught, so a failed check still propagates unlogged.
            session.checkSessionInitialized()
            logger.logI(
                TAG,
                "Start deleting family member by id - '${memberId}' from family with id - " +
                        "`${familyId}`."
            )
            network.deleteFamilyMember(familyId, memberId)
            // Runs only after the network call returns without throwing, so local data is not
            // removed when the server call fails.
            familyMemberDBRemover.deleteFamilyMember(familyId, memberId)
            logger.logI(
                TAG,
                "Family member deleted by id - '${memberId}' from family with id - `${familyId}`."
            )
            logger.logI(TAG, "Completed!")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            // Rethrown so cancellation still reaches the caller.
            throw e
        }
    }

    companion object {
        private const val TAG = "DeleteFamilyMember"
    }
}

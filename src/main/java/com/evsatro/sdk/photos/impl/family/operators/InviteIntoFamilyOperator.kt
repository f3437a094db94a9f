/*
 * Sends a family invitation through the network service after checking that the session is
 * initialized, and logs each step. A mutex makes calls on this scoped instance run one at a time.
 * Cancellation is logged and rethrown.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class InviteIntoFamilyOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val serviceFamily: ServiceFamily,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    /**
     * The lock is held for the whole request, so concurrent callers wait instead of sending
     * overlapping invitations.
     */
    private val mutex = Mutex()
    suspend fun inviteIntoFamily(id: String, to: String) {
        mutex.withLock {
            // This check runs inside the lock, before any logging or network call.
            sessionManager.checkSessionInitialized()

            try {
                logger.logI(TAG, "Send invite into family with id `$id` to `$to`.")
                serviceFamily.inviteIntoFamily(id, to)
                logger.logI(TAG, "Invitation send.")
            } catch (e: CancellationException) {
                logger.logW(TAG, "Cancelled!")
                // Rethrowing keeps the coroutine cancelling. Other exceptions pass through without
                // being logged.
                throw e
            }
        }
    }

    companion object {
        private const val TAG = "InviteIntoFamily"
    }
}

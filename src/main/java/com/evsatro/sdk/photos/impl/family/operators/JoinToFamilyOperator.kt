/*
 * Joins a family with a code and a display name: it checks the session, calls the network service,
 * then logs success. It has no mutex, so concurrent joins are not serialized.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class JoinToFamilyOperator  @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    suspend fun join(code: String, name: String) {
        // This check runs before the try block, so a failure here is not logged by this method.
        session.checkSessionInitialized()

        try {
            logger.logI(TAG, "Joining a family under the name `$name`.")
            // Only CancellationException is caught, logged as a warning and rethrown so the
            // coroutine still cancels. Any other error leaves the method before the success log.
            network.joinToFamily(code, name)
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        }

        try {
            logger.logI(TAG, "Successfully joining a family.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        }
    }

    companion object {
        private const val TAG = "JoinToFamily"
    }
}

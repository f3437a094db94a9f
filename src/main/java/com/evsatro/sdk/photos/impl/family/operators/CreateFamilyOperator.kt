/*
 * Creates a family on the server and stores it as the only family kept locally, returning the
 * server's answer mapped to a Family. A call checks the session, logs, calls the network, saves in
 * one transaction, logs again and maps the response. The mutex makes calls on one instance run one
 * after another. Cancellation is logged as a warning and rethrown, and any other exception passes
 * through without logging.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.family.Family
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.family.MappersKt.toEntityFamily
import com.evsatro.sdk.photos.impl.family.MappersKt.toFamily
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class CreateFamilyOperator @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    private val database: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    private val mutex = Mutex()

    /**
     * A second caller suspends here until the running create has returned or thrown.
     */
    suspend fun create(name: String, isOpen: Boolean): Family = mutex.withLock {
        // Sits outside the try, so a failing session check is not logged by this method.
        session.checkSessionInitialized()
        try {
            logger.logI(TAG, buildStartMessage(name, isOpen))
            val response = network.createFamily(name, isOpen)
            // The save runs before mapping, so if it throws, the caller gets the exception rather
            // than a Family, even though the server call has already returned.
            saveFamily(database, response)
            logger.logI(TAG, buildEndMessage(name, isOpen))
            toFamily(response)
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            // Rethrowing lets cancellation reach the caller instead of being turned into a normal
            // return.
            throw e
        }
    }

    private fun saveFamily(database: PhotoDatabase, schema: FamilySchema) {
        val dao = database.familyDao()
        val entityFamily = toEntityFamily(schema)
        // The insert and the delete of families with other ids run in one transaction block, so
        // the delete always follows the insert of the same entity.
        this.database.runInTransaction {
            dao.insert(entityFamily)
            dao.deleteFamiliesNotWithId(entityFamily.id)
        }
    }

    private fun buildStartMessage(name: String, isOpen: Boolean): String {
        // Lowercase because the word falls mid-sentence, unlike the capitalised form in the end
        // message.
        val howCreate = if (isOpen) "opened" else "closed"
        return "The beginning of creating $howCreate `${name}` family."
    }

    private fun buildEndMessage(name: String, isOpen: Boolean): String {
        val howCreate = if (isOpen) "Opened" else "Closed"
        return "$howCreate `${name}` family created."
    }

    companion object {
        private const val TAG = "CreateFamily"
    }
}

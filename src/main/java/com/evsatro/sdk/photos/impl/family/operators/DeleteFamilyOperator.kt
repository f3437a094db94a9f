/*
 * Deletes a family on the server, then removes its row through familyDao and clears every table of
 * the @FamilyQualifier database. The steps run in that order under a mutex, so calls on one
 * instance never overlap. Cancellation is logged as a warning and rethrown.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class DeleteFamilyOperator @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    private val database: PhotoDatabase,
    @FamilyQualifier private val familyDatabase: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    private val mutex = Mutex()

    suspend fun deleteFamily(id: String) = mutex.withLock {
        session.checkSessionInitialized()
        try {
            logger.logI(TAG, "Start deleting family by id '${id}'.")
            // Local data is touched only after this call returns, so a failed server delete leaves
            // both databases as they were.
            network.deleteFamily(id)
            deleteFamily(database, id)
            // Clears all tables of the qualified instance, not only rows of the deleted family.
            familyDatabase.clearAllTables()
            logger.logI(TAG, "Family with id `${id}` deleted.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        }
    }

    /**
     * Private overload of the public deleteFamily, which tells them apart by its two parameters.
     */
    private fun deleteFamily(database: PhotoDatabase, id: String) {
        database.familyDao().deleteFamily(id)
    }

    companion object {
        private const val TAG = "DeleteFamily"
    }
}

/*
 * Changes a family's name and its open or closed state on the server, then brings the local family
 * row in line with the server's answer. editFamily checks the session, logs the requested change,
 * calls the family service, saves the returned family with an insert or update, and returns it
 * mapped to Family. Cancellation is logged as a warning and rethrown, and any other failure
 * propagates without a log. If the network call fails, the database is not touched.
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
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class EditFamilyOperator @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    private val database: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "EditFamily"
    }

    private fun buildStartMessage(familyId: String, newName: String, isOpened: Boolean): String {
        return buildString {
            append("Start edit family with id `$familyId`.")
            append(" Make family as ${if (isOpened) "opened" else "closed"}.")
            append(" Set family new name `$newName`.")
        }
    }

    /**
     * Chooses insert or update by whether a row with the family's id already exists.
     */
    private fun updateFamily(database: PhotoDatabase, schema: FamilySchema) {
        val familyDao = database.familyDao()
        val family = toEntityFamily(schema)
        // The lookup and the write share one transaction, so the existence check and the insert or
        // update act on the same database state.
        this.database.runInTransaction {
            if (familyDao.getFamily(family.id) == null) {
                familyDao.insert(family)
            } else {
                familyDao.update(family)
            }
        }
    }

    suspend fun editFamily(familyId: String, newName: String, isOpened: Boolean): Family {
        session.checkSessionInitialized()

        try {
            // The log records the requested values before the request is sent, so it appears even
            // if the call then fails.
            logger.logI(TAG, buildStartMessage(familyId, newName, isOpened))
            val schema = network.editFamily(familyId, newName, isOpened)
            updateFamily(database, schema)
            logger.logI(TAG, "Family successfully edited.")
            return toFamily(schema)
        } catch (exc: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw exc
        }
    }
}

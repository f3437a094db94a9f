/*
 * Renames one member of a family on the server and mirrors the result in the local database.
 * editFamilyMember checks the session, sends the new name through the family service, stores the
 * member record the server returns under the given family id, and maps that same record to the
 * FamilyMember it returns. The database is written only after the network call returns, so a
 * failed request leaves local data unchanged.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.family.FamilyMember
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.family.MappersKt.toEntityFamilyMember
import com.evsatro.sdk.photos.impl.family.MappersKt.toFamilyMember
import java.util.concurrent.CancellationException
import javax.inject.Inject

@PhotosScope
internal class EditFamilyMemberOperator @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    private val database: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "EditFamilyMember"
    }

    /**
     * Writes the server's version of the member, tied to familyId; it calls insert directly
     * without first looking for an existing row.
     */
    private fun saveFamilyMember(
        database: PhotoDatabase,
        familyId: String,
        schema: FamilyMemberSchema,
    ) {
        database.familyDao().insert(toEntityFamilyMember(schema, familyId))
    }

    suspend fun editFamilyMember(familyId: String, memberId: String, newName: String): FamilyMember {
        // This sits outside the try, so a failed session check propagates without the cancellation
        // log.
        session.checkSessionInitialized()

        try {
            logger.logI(
                TAG,
                "Edit member [id - `$memberId`] of family [id - `$familyId`]. " +
                        "New member name - `$newName`."
            )
            val familyMemberSchema = network.editFamilyMember(familyId, memberId, newName)
            saveFamilyMember(database, familyId, familyMemberSchema)
            logger.logI(TAG, "Family member edited.")
            return toFamilyMember(familyMemberSchema, familyId)
        } catch (exc: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw exc
        }
    }
}

/*
 * Syncs the locally stored family data with the server and keeps at most one family.
 * fetchFamilyMeta asks the service for a single family. If there is none, it clears the stored
 * families. Otherwise it fetches that family's members, and saveFamilyMeta makes the database
 * match the family and its members in one transaction. A Mutex wraps the whole fetch, network
 * calls included, so concurrent calls run one after another instead of interleaving their writes.
 */
package com.evsatro.sdk.photos.impl.family.operators

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.ServiceFamily
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.family.MappersKt.toEntityFamily
import com.evsatro.sdk.photos.impl.family.MappersKt.toEntityFamilyMember
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class FetchFamilyMetaOperator @Inject constructor(
    private val session: SessionManager,
    private val network: ServiceFamily,
    private val database: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "FetchFamilyMeta"
    }

    // Serializes concurrent fetches
    private val mutex = Mutex()

    private fun clearAllFamilyData(database: PhotoDatabase) {
        val familyDao = database.familyDao()
        familyDao.deleteAllFamilies()
    }

    private fun saveFamilyMeta(
        database: PhotoDatabase,
        schema: FamilySchema, members: List<FamilyMemberSchema>,
    ) {
        val familyDao = database.familyDao()
        // All steps below commit together. Example: stored families A and B, server returns B with
        // members m1 and m2 while B had m1 and m3. B and m1 are updated, m2 is inserted, and
        // deleteFamiliesNotWithId(B) and deleteFamilyMembersNotWithIds(B, [m1, m2]) are asked to
        // drop A and m3.
        database.runInTransaction {
            val familyEntity = toEntityFamily(schema)
            if (familyDao.getFamily(schema.id) == null) {
                familyDao.insert(familyEntity)
            } else {
                familyDao.update(familyEntity)
            }
            // Only the fetched family's id is kept, so families from an earlier sync are removed.
            familyDao.deleteFamiliesNotWithId(schema.id)
            members.forEach { memberSchema ->
                val familyMemberEntity =
                    toEntityFamilyMember(memberSchema, schema.id)
                if (familyDao.getFamilyMember(
                        familyEntity.id,
                        familyMemberEntity.id
                    ) == null
                ) {
                    familyDao.insert(familyMemberEntity)
                } else {
                    familyDao.update(familyMemberEntity)
                }
            }
            val membersIds = members.map { it.id }
            // Runs after the upserts, so members the server no longer lists are removed while
            // current ones stay.
            familyDao.deleteFamilyMembersNotWithIds(schema.id, membersIds)
        }
    }

    suspend fun fetchFamilyMeta(): Unit = mutex.withLock {
        session.checkSessionInitialized()

        try {
            logger.logI(TAG, "Start fetch families.")
            // With limit = 1, only the first family the server returns is synced.
            val families = network.getFamilies(limit = 1)
            val familySchema = families.firstOrNull()
            if (familySchema == null) {
                // An empty result means there is no family, so stale local families are cleared
                // instead of left in place.
                clearAllFamilyData(database)
                logger.logI(TAG, "Fetch family meta completed. No family found.")
            } else {
                val members = network.getFamilyMembers(familySchema.id)
                saveFamilyMeta(database, familySchema, members)
                logger.logI(TAG, "Fetch family meta completed. Found family with ${members.size} members.")
            }
        } catch (exc: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw exc
        }
    }
}

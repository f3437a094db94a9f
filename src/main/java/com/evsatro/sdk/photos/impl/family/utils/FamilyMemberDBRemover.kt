/*
 * Removes one family member from the personal photo database inside a single transaction, or
 * deletes the whole family when the removed member is the family owner or the signed-in profile.
 * It looks up both the family and the member first. If either is missing, it logs a warning and
 * stops without writing anything.
 */
package com.evsatro.sdk.photos.impl.family.utils

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase

import javax.inject.Inject

@PhotosScope
internal class FamilyMemberDBRemover @Inject constructor(
    private val credentials: PhotosCredentialRepository,
    private val personalDatabase: PhotoDatabase,
    @FamilyQualifier private val familyDatabase: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper
) {

    companion object {
        private const val TAG = "FamilyMemberRemover"
    }

    /**
     * The lookups and deletes run in one personalDatabase transaction, so they all see the same
     * rows. Returning from the block with a warning ends the work before any write.
     */
    fun deleteFamilyMember(familyId: String, memberId: String) =
        personalDatabase.runInTransaction {
            logger.logI(TAG, "Start")

            val familyDao = personalDatabase.familyDao()
            val family = familyDao.getFamily(familyId)
            val familyMember = familyDao.getFamilyMember(familyId, memberId)

            if (family == null) {
                logger.logW(TAG, "No family with id `$familyId` found!")
                return@runInTransaction
            }

            if (familyMember == null) {
                logger.logW(TAG, "No family member with id `$memberId` found!")
                return@runInTransaction
            }

            // This throws a NullPointerException when the credential repository holds no profile
            // id, and the removal stops there.
            val currentUserId = credentials.profileId!!

            val isOwnerRemoved = family.idOwner == familyMember.idUser
            // idUser is compared as text because profileId is a String. For example, idUser 42
            // matches a profileId of "42".
            val isCurrentUserRemoved = familyMember.idUser.toString() == currentUserId
            // Removing the owner or the current user drops the whole family
            if (isOwnerRemoved || isCurrentUserRemoved) {
                with(StringBuilder()) {
                    append("Delete family! ")
                    append("Family member with id `$memberId` is ")
                    if (isOwnerRemoved) {
                        append("[family owner] ")
                    }
                    if (isCurrentUserRemoved) {
                        append("[you]")
                    }
                    logger.logI(TAG, toString())
                }
                familyDao.deleteFamily(familyId)

                // familyDatabase is injected separately from personalDatabase. clearAllTables
                // empties every table in it, not only the rows that belong to familyId.
                familyDatabase.clearAllTables()
            } else {
                logger.logV(TAG, "Deleting family member with id `$memberId`.")
                familyDao.deleteFamilyMember(familyId, memberId)
            }

            logger.logI(TAG, "Completed!")
        }
}

/*
 * Declares suspend operations for creating, editing, deleting, joining and inviting into a family
 * and for managing members. It also exposes flows of a nullable family and of its member list.
 */
package com.evsatro.sdk.photos.family

import kotlinx.coroutines.flow.Flow

interface FamilyManager {

    fun createFamilyFlow(): Flow<Family?>
    fun createFamilyMembersFlow(): Flow<List<FamilyMember>>

    suspend fun fetch()
    /**
     * When isOpened is omitted it defaults to false.
     */
    suspend fun createFamily(familyName: String, isOpened: Boolean = false): Family
    suspend fun editFamily(familyId: String, familyName: String, isOpened: Boolean): Family
    suspend fun deleteFamily(familyId: String)
    suspend fun deleteFamilyMember(familyId: String, memberId: String)
    suspend fun editFamilyMember(
        familyId: String,
        memberId: String,
        memberName: String,
    ): FamilyMember

    suspend fun inviteIntoFamily(
        familyId: String,
        phoneNumberOrEmail: String
    )

    suspend fun joinToFamily(familyId: String, inviteHash: String)
}

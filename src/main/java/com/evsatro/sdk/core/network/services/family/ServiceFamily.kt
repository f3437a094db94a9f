/*
 * Declares the suspend calls for managing families: creating, listing, editing and deleting a
 * family, and inviting, joining, re-roling and removing its members. Calls that create or edit
 * return the resulting schema, while deletions and invitations return nothing.
 */
package com.evsatro.sdk.core.network.services.family

import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema

interface ServiceFamily {
    /**
     * Passing only a name sends owner as true.
     */
    suspend fun createFamily(
        name: String, owner: Boolean = true
    ): FamilySchema

    /**
     * limit defaults to 1, not null, so a call with no arguments asks for a page of one family.
     */
    suspend fun getFamilies(
        offset: Int? = null,
        limit: Int? = 1,
        embedded: Boolean? = null,
        totalCount: Boolean? = null
    ): List<FamilySchema>

    suspend fun getFamilyMembers(
        familyId: String
    ): List<FamilyMemberSchema>

    suspend fun deleteFamily(
        familyId: String
    )

    /**
     * Name and shared have no defaults, so both must be given even when only one changes.
     */
    suspend fun editFamily(
        familyId: String, name: String, shared: Boolean
    ): FamilySchema

    suspend fun inviteIntoFamily(
        familyId: String, phoneOrEmail: String
    )

    suspend fun editFamilyMember(
        familyId: String,
        memberId: String,
        adminRole: String
    ): FamilyMemberSchema

    suspend fun deleteFamilyMember(
        familyId: String,
        memberId: String
    )

    /**
     * Takes a checksum together with the family id and returns the member record for the join.
     */
    suspend fun joinToFamily(
        familyId: String,
        checksum: String
    ): FamilyMemberSchema
}

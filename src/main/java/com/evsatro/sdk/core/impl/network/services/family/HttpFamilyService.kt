/*
 * Declares Retrofit endpoints for family management: listing, creating, updating and deleting a
 * user's families, listing and removing members, inviting people, and joining through an invite
 * hash. Each suspend call makes one HTTP request and returns the parsed body. The delete calls
 * return nothing. Most paths are scoped by a user id, while joining and member patching go through
 * family_cloud paths that have none.
 */
package com.evsatro.sdk.core.impl.network.services.family

import com.evsatro.sdk.core.impl.network.services.family.data.CreateFamilySchema
import com.evsatro.sdk.core.impl.network.services.family.data.CreateInviteSchema
import com.evsatro.sdk.core.impl.network.services.family.data.FamiliesSchema
import com.evsatro.sdk.core.impl.network.services.family.data.FamilyMembersSchema
import com.evsatro.sdk.core.impl.network.services.family.data.JoinToFamilyBody
import com.evsatro.sdk.core.impl.network.services.family.data.PatchFamilyMemberSchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilyMemberSchema
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface HttpFamilyService {
    /**
     * Every query parameter defaults to null, and Retrofit leaves out null query values, so a call
     * with only a user id sends no query string.
     */
    @GET("/api/2/users/{userId}/families")
    suspend fun getFamilies(
        @Path("userId") userId: String,
        @Query("embedded") embedded: Boolean? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("total_count") totalCount: Boolean? = null
    ): FamiliesSchema

    @POST("/api/2/users/{userId}/families")
    suspend fun postFamily(
        @Path("userId") userId: String,
        @Body family: CreateFamilySchema
    ): FamilySchema

    /**
     * Sends the same body type used for creation, so an update carries the fields of
     * CreateFamilySchema.
     */
    @PATCH("/api/2/users/{userId}/families/{familyId}")
    suspend fun patchFamily(
        @Path("userId") userId: String,
        @Path("familyId") familyId: String,
        @Body family: CreateFamilySchema
    ): FamilySchema

    @DELETE("/api/2/users/{userId}/families/{familyId}")
    suspend fun deleteFamily(
        @Path("userId") userId: String,
        @Path("familyId") familyId: String
    )

    @GET("/api/2/users/{userId}/families/{familyId}/members")
    suspend fun getFamilyMembers(
        @Path("userId") userId: String,
        @Path("familyId") familyId: String
    ): FamilyMembersSchema

    @DELETE("/api/2/users/{userId}/families/{familyId}/members/{memberId}")
    suspend fun deleteFamilyMember(
        @Path("userId") userId: String,
        @Path("familyId") familyId: String,
        @Path("memberId") memberId: String
    )

    /**
     * Addresses the family by its invite hash rather than by user and family ids, so joining needs
     * only the hash and the body.
     */
    @POST("/api/2/family_cloud/open_families/{inviteHash}/members")
    suspend fun joinToFamily(
        @Path("inviteHash") inviteHash: String,
        @Body body: JoinToFamilyBody
    ): FamilyMemberSchema

    @POST("/api/2/users/{userId}/families/{familyId}/invites")
    suspend fun inviteIntoFamily(
        @Path("userId") userId: String,
        @Path("familyId") familyId: String,
        @Body invite: CreateInviteSchema
    ): FamilyMemberSchema

    /**
     * Unlike the other member calls, this path carries no user id, only the family and member ids.
     */
    @PATCH("/api/2/family_cloud/families/{familyId}/members/{memberId}")
    suspend fun patchFamilyMember(
        @Path("familyId") familyId: String,
        @Path("memberId") memberId: String,
        @Body member: PatchFamilyMemberSchema
    ): FamilyMemberSchema
}

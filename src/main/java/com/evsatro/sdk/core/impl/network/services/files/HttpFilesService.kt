/*
 * Declares the Retrofit calls for file search, node ancestors, shared links, link collaborators
 * and link tokens. Retrofit builds the implementation, so each method sends one request and
 * suspends until the response arrives. Some methods fill fixed paths from userId and nodeId.
 * Methods with no path take the whole address from the caller. Search paths use the /api/3 prefix,
 * and collaborator and share paths use /api/2.
 */
package com.evsatro.sdk.core.impl.network.services.files

import com.evsatro.sdk.core.impl.network.services.files.data.AddCollaboratorDto
import com.evsatro.sdk.core.impl.network.services.files.data.CollaboratorContainerDto
import com.evsatro.sdk.core.impl.network.services.files.data.CollaboratorDto
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkConfigurationBody
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkDto
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkJwtDto
import com.evsatro.sdk.core.impl.network.services.files.data.SharedLinkMinDto
import com.evsatro.sdk.core.impl.network.services.files.schemas.NodeAncestorsBody
import com.evsatro.sdk.core.impl.network.services.files.schemas.SearchBody
import com.evsatro.sdk.core.impl.network.services.files.schemas.SearchResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface HttpFilesService {

    /**
     * search and getNodeAncestors both return SearchResponse, so their results can be handled by
     * the same code.
     */
    @POST("/api/3/users/{userId}/fs/root/searcher")
    suspend fun search(@Path("userId") userId: String, @Body body: SearchBody): SearchResponse

    @POST("/api/3/users/{userId}/fs/root/nodes/{nodeId}/ancestors")
    suspend fun getNodeAncestors(
        @Path("userId") userId: String,
        @Path("nodeId") nodeId: String,
        @Body body: NodeAncestorsBody,
    ): SearchResponse

    @GET
    suspend fun getSharedLink(
        @Url url: String,
    ): SharedLinkDto

    /**
     * The raw RequestBody means the caller builds the content and its media type itself, while
     * forceCreateSharedLink's typed body is serialized by the converter.
     */
    @PATCH
    suspend fun editSharedLink(@Url url: String, @Body body: RequestBody): SharedLinkDto

    @PUT
    suspend fun forceCreateSharedLink(
        @Url url: String,
        @Body body: SharedLinkConfigurationBody,
    ): SharedLinkDto

    @GET
    suspend fun getCollaboratorByLink(@Url url: String): CollaboratorContainerDto

    @GET("/api/2/users/{userId}/fs/root/nodes/{nodeId}/share/collaborators")
    suspend fun getCollaborators(
        @Path("userId") userId: String,
        @Path("nodeId") nodeId: String,
    ): CollaboratorContainerDto

    @POST("/api/2/users/{user_id}/fs/root/nodes/{node_id}/share/collaborators")
    suspend fun addCollaboratorToSharedLink(
        @Path("user_id") userId: String,
        @Path("node_id") nodeId: String,
        @Body body: AddCollaboratorDto,
    ): CollaboratorDto

    /**
     * Because it returns Response<Unit>, a non-2xx status comes back as a value for the caller to
     * check instead of being thrown.
     */
    @DELETE
    suspend fun deleteSharedLinkCollaborator(
        @Url url: String,
    ): Response<Unit>

    /**
     * permission is sent as a query parameter, and no body is sent.
     */
    @PATCH
    suspend fun editCollaborator(
        @Url url: String,
        @Query("permission") permission: String,
    ): CollaboratorDto

    /**
     * When authorization is null, Retrofit sends no Authorization header at all, so callers can
     * leave it out.
     */
    @GET("/api/2/shares/{shared_id}")
    suspend fun getSharedLinkMeta(
        @Header("Authorization") authorization: String? = null,
        @Path("shared_id") sharedId: String,
    ): SharedLinkMinDto

    @GET
    suspend fun getNodes(@Url url: String): SearchResponse

    @POST
    suspend fun getJwtToken(
        @Url url: String,
        @Body body: RequestBody,
    ): SharedLinkJwtDto

    @DELETE
    suspend fun deleteSharedLink(@Url url: String): Response<Unit>
}

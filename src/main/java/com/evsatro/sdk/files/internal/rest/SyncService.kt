/*
 * Declares the Retrofit suspend calls that manage a user's remote file tree: creating, reading,
 * patching, deleting and copying nodes, plus listing root, child, ancestor, shared, trashed and
 * history records, searching, and batched operations. Calls either build their URL from a userId
 * and a fixed path template, mixing api/2 and api/3, or take a whole link through @Url, which
 * replaces the base URL. Calls typed as Response<T> return error statuses to the caller without
 * throwing. Calls typed as a bare DTO throw HttpException on a non-2xx status. The interface holds
 * no state.
 */
package com.evsatro.sdk.files.internal.rest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationDto
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationsReqList
import com.evsatro.sdk.files.internal.rest.dto.BatchedOperationsResponse
import com.evsatro.sdk.files.internal.rest.dto.CopyParamsRequest
import com.evsatro.sdk.files.internal.rest.dto.CopyTaskDto
import com.evsatro.sdk.files.internal.rest.dto.CopyTasksDto
import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordListDto
import com.evsatro.sdk.files.internal.rest.dto.NodeCreateReq
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.dto.NodeListDto
import com.evsatro.sdk.files.internal.rest.dto.NodePatchReq
import com.evsatro.sdk.files.internal.rest.dto.NodeSearchDataDto
import com.evsatro.sdk.files.internal.rest.dto.NodeSearchRequest
import com.evsatro.sdk.files.internal.rest.dto.RootLinksDto
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeDto
import com.evsatro.sdk.files.internal.rest.dto.SharedWithMeRootDto

/**
 * Templates without a leading slash resolve under the base URL's path, while the ones starting
 * with "/" resolve from the host root and drop any path in the base URL.
 */
interface SyncService {

    @POST
    suspend fun createNode(
        @Url selfLink: String,
        @Body body: NodeCreateReq
    ): NodeDto

    /**
     * Unless the caller passes false, both preview flags are sent as true, so every such request
     * carries preview=true&preview_jwt=true after the link.
     */
    @GET
    suspend fun getNodeBySelfLink(
        @Url selfLink: String,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): NodeDto

    /**
     * Same api/3 route as UploadService.getNode; the node id goes in the path as a String, the
     * user id as an Int.
     */
    @GET("api/3/users/{userId}/fs/root/nodes/{nodeId}")
    suspend fun getNode(
        @Path("userId") userId: Int,
        @Path("nodeId") nodeId: String
    ): NodeDto

    /**
     * Same kind of GET on a link as getNodeBySelfLink, but the body is parsed as SharedWithMeDto
     * and no preview flags are added.
     */
    @GET
    suspend fun getNotMyNodeBySelfLink(
        @Url selfLink: String
    ): SharedWithMeDto

    /**
     * Response<Void> lets the caller check the status, since a bare return type would throw on
     * failure and a delete has no body to parse.
     */
    @DELETE
    suspend fun deleteNode(@Url childrenLink: String): Response<Void>

    @PATCH
    suspend fun patchNode(@Url selfLink: String, @Body body: NodePatchReq): NodeDto

    @POST
    suspend fun copyDir(@Url link: String, @Body body: CopyParamsRequest): CopyTaskDto

    /**
     * Fetches a root link and parses it as RootLinksDto; the link is used as given, with no query
     * added.
     */
    @GET
    suspend fun getRootLinks(@Url rootLink: String): RootLinksDto

    /**
     * First page of a paged listing, with the size set by limit; getNodesNext takes a whole link,
     * so it adds neither limit nor preview flags.
     */
    @GET("api/2/users/{userId}/fs/root/nodes")
    suspend fun getNodesFirst(
        @Path("userId") userId: Int,
        @Query("limit") limit: Int,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<NodeListDto>

    @GET
    suspend fun getNodesNext(
        @Url nodesNextLink: String
    ): Response<NodeListDto>

    /**
     * Unlike the other first-page calls, limit defaults to 500 here, so callers may omit it.
     */
    @GET
    suspend fun getChildrenSharedWithMe(
        @Url rootChildrenLinks: String,
        @Query("limit") limit: Int = 500,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<NodeListDto>

    @GET("api/3/users/{userId}/fs/root/nodes/{parent_id}/ancestors")
    suspend fun getAncestorsNodesFirst(
        @Path("userId") userId: Int,
        @Path("parent_id") parentId: String,
        @Query("limit") limit: Int,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<NodeListDto>

    /**
     * A plain GET on the given URL, parsed as CopyTasksDto; it throws rather than returning an
     * error status.
     */
    @GET
    suspend fun getCopyProgress(
        @Url url: String
    ): CopyTasksDto

    @GET("api/2/users/{userId}/fs/root/nodes/{parent_id}/children")
    suspend fun getChildrenNodesFirst(
        @Path("userId") userId: Int,
        @Path("parent_id") parentId: String,
        @Query("limit") limit: Int,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<NodeListDto>

    /**
     * HEAD returns only a status and headers, so the caller reads the result from the Response and
     * never parses a body.
     */
    @HEAD("api/2/users/{userId}/fs/root")
    suspend fun headRoot(
        @Path("userId") userId: Int,
    ): Response<Void>

    @GET
    suspend fun getHistoryRecordsNext(
        @Url historyLinks: String
    ): Response<HistoryRecordListDto>

    /**
     * The createdGte and createdLt strings go into the query as given; no date formatting happens
     * here.
     */
    @GET
    suspend fun getHistoryRecordsFirst(
        @Url historyLinks: String,
        @Query("limit") limit: Int,
        @Query("created__gte") createdGte: String,
        @Query("created__lt") createdLt: String,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<HistoryRecordListDto>


    @GET
    suspend fun getSharedWithMeNext(
        @Url sharedWithMeLinks: String
    ): Response<SharedWithMeRootDto>

    @GET("api/3/users/{userId}/fs/root/shared_nodes")
    suspend fun getSharedNodesFirst(
        @Path("userId") userId: Int,
        @Query("limit") limit: Int,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<NodeListDto>

    @GET("api/3/users/{userId}/shared_with_me/fs")
    suspend fun getSharedWithMeFirst(
        @Path("userId") userId: Int,
        @Query("limit") limit: Int,
        @Query("preview") preview: Boolean = true,
        @Query("preview_jwt") previewJwt: Boolean = true
    ): Response<SharedWithMeRootDto>

    @POST("/api/2/users/{userId}/fs/root/searcher")
    suspend fun searchNodeByPath(
        @Path("userId") userId: Int,
        @Body body: NodeSearchRequest): NodeSearchDataDto

    @POST("/api/2/users/{userId}/batched_ops")
    suspend fun sendBatchedOperations(
        @Path("userId") userId: Int,
        @Body body: BatchedOperationsReqList): BatchedOperationsResponse

    /**
     * Uses the same path as sendBatchedOperations but with GET, and takes no id for a particular
     * batch.
     */
    @GET("/api/2/users/{userId}/batched_ops")
    suspend fun getBatchedOperationsResult(
        @Path("userId") userId: Int): BatchedOperationDto

    /**
     * There is no limit parameter and no Response wrapper, so this returns one parsed list and
     * throws on any non-2xx status.
     */
    @GET("api/2/users/{userId}/fs/root/nodes") //?explicitly_trashed_only=true
    suspend fun getTrashedNodesFirst(
        @Path("userId") userId: Int,
        @Query("explicitly_trashed_only") explicitlyTrashedOnly: Boolean = true,
    ): NodeListDto

}

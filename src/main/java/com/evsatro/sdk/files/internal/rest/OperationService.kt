package com.evsatro.sdk.files.internal.rest

import com.evsatro.sdk.files.internal.rest.dto.ReserveIdsReq
import com.evsatro.sdk.files.internal.rest.dto.ReservedIdsDto
import com.evsatro.sdk.files.internal.rest.dto.RootLinksDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Calls on the user's file tree as a whole: its root links and ids reserved for new nodes.
 */
interface OperationService {
    /**
     * The root of the user's tree; its "_links" lead to nodes, history, uploads and copy tasks.
     */
    @GET("api/2/users/{userId}/fs/root")
    suspend fun getRootLinks(
        @Path("userId") userId: Int,
    ): Response<RootLinksDto>

    /**
     * Reserves ids for nodes that are created locally first and sent to the backend later.
     */
    @POST("api/2/users/{userId}/fs/root/ids")
    suspend fun reserveNodeIds(
        @Path("userId") userId: Int,
        @Body body: ReserveIdsReq,
    ): ReservedIdsDto
}

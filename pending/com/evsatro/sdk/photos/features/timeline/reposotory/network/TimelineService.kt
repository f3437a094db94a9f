package com.evsatro.sdk.photos.features.timeline.reposotory.network

import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.FaceListDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.GlobalOperationCreateRequest
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionContent
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionsDto
import com.evsatro.sdk.photos.impl.network.data.GlobalOperationDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemContentDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.data.PhotoDuplicateListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoItemListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationCreateRequest
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationListDto
import com.evsatro.sdk.photos.impl.network.data.PhotosSummaryDto
import nb.u_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface TimelineService {
    companion object {
        const val PHOTO_DEFAULT_LIMIT: Int = 500
        const val OPERATION_DEFAULT_LIMIT: Int = 100
        const val PHOTO_ITEM_URL_TEMPLATE: String = "/api/2/users/{userId}/photos/items/{itemId}"
        /**
         * Like the template above, this must stay a const val to be usable inside an annotation.
         */
        const val PHOTO_ITEM_TRASH_URL_TEMPLATE: String =
            "/api/2/users/{userId}/photos/trash/items/{itemId}"
    }

    @GET("api/2/users/{userId}/photos")
    fun getPhotosSummary(
        @Path("userId") userId: String,
    ): u_2<PhotosSummaryDto>

    /**
     * Retrofit leaves out a query parameter whose value is null, so the defaulted filters and a
     * null updatedGt add nothing to the URL. A list repeats the key per element: [a, b] gives
     * suggestion_id__in=a&suggestion_id__in=b.
     */
    @GET("api/2/users/{userId}/photos/items/")
    fun getPhotosFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("updated__gt") updatedGt: Long?,
        @Query("suggestion_id__in") suggestionIds: List<String>? = null,
        @Query("type") type: String? = null,
        @Query("favorite") favorite: Boolean? = null,
        @Query("total_count") totalCount: Boolean? = null,
    ): u_2<PhotoItemListDto>

    @GET
    fun getPhotosNext(
        @Url url: String
    ): u_2<PhotoItemListDto>

    @GET("api/2/users/{userId}/photos/items/{photoBackendId}")
    fun getPhotoById(
        @Path("userId") userId: String,
        @Path("photoBackendId") photoBackendId: String
    ): u_2<MediaItemDto>

    @GET("api/2/users/{userId}/photos/trash/items/")
    fun getTrashPhotosFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("updated__gt") updatedGt: Long?
    ): u_2<PhotoItemListDto>

    @GET("api/2/users/{userId}/photos/trash/items/{itemId}/content/")
    fun getTrashedPhotoItemContent(
        @Path("userId") userId: String,
        @Path("itemId") itemId: String
    ): u_2<MediaItemContentDto>

    @GET
    fun getTrashPhotosNext(
        @Url url: String
    ): u_2<PhotoItemListDto>

    @GET(PHOTO_ITEM_URL_TEMPLATE + "/duplicates")
    fun getPhotoDuplicateList(
        @Path("userId") userId: String,
        @Path("itemId") itemId: String
    ): u_2<PhotoDuplicateListDto>

    @POST("api/2/users/{userId}/photos/operations/")
    fun editPhotoItems(
        @Path("userId") userId: String,
        @Body body: PhotoOperationCreateRequest
    ): u_2<PhotoOperationDto>

    @POST("api/2/users/{userId}/photos/trash/operations/")
    fun editTrashPhotoItems(
        @Path("userId") userId: String,
        @Body body: PhotoOperationCreateRequest
    ): u_2<PhotoOperationDto>

    @POST("/api/2/users/{userId}/photos/global_operations")
    fun createGlobalOperation(
        @Path("userId") userId: String,
        @Body body: GlobalOperationCreateRequest
    ): u_2<GlobalOperationDto>

    @GET("/api/2/users/{userId}/photos/global_operations/{operationId}")
    fun getGlobalOperation(
        @Path("userId") userId: String,
        @Path("operationId") operationId: String
    ): u_2<GlobalOperationDto>

    @GET
    fun getChildrenOfGlobalOperation(
        @Url url: String
    ): u_2<PhotoOperationListDto>

    @GET("api/2/users/{userId}/photos/trash/operations/")
    fun getTrashPhotoOperationsFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("created__gte") createdGte: Long,
        @Query("created__lte") createdLte: Long
    ): u_2<PhotoOperationListDto>

    /**
     * Same name and endpoint as the overload above. A String fourth argument (state), not a Long
     * (createdLte), selects this one, and it filters with created__gt rather than created__gte.
     */
    @GET("api/2/users/{userId}/photos/trash/operations/")
    fun getTrashPhotoOperationsFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("created__gt") createdGt: Long,
        @Query("state") state: String
    ): u_2<PhotoOperationListDto>

    @GET
    fun getTrashPhotoOperationsNext(
        @Url url: String,
    ): u_2<PhotoOperationListDto>

    @GET
    fun getPhotoItemContent(
        @Url url: String
    ): u_2<MediaItemContentDto>

    @GET("api/2/users/{userId}/photos/operations/")
    fun getPhotoOperationsFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("created__gte") createdGte: Long,
        @Query("created__lte") createdLte: Long
    ): u_2<PhotoOperationListDto>

    @GET
    fun getPhotoOperationsNext(
        @Url url: String
    ): u_2<PhotoOperationListDto>

    @GET("/api/2/users/{userId}/photos/items/{itemId}/faces")
    fun getPhotoFaces(
        @Path("userId") userId: String,
        @Path("itemId") itemId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): u_2<FaceListDto>

    @GET
    fun getPhotoFaces(
        @Url url: String
    ): u_2<FaceListDto>

    @GET
    fun getPhotoExtensions(
        @Url url: String
    ): u_2<PhotoExtensionsDto>

    @GET
    fun getPhotoExtension(
        @Url url: String
    ): u_2<PhotoExtensionDto>

    @GET
    fun getPhotoExtensionContent(
        @Url url: String
    ): u_2<PhotoExtensionContent>

    @GET
    @Streaming
    fun downloadFile(
        @Header("Range") range: String,
        @Url url: String
    ): u_2<Response<ResponseBody>>

    @POST("/api/2/users/{userId}/photos/client_events_for_items")
    fun postClientEvents(
        @Path("userId") userId: String,
        @Body eventsRequest: ClientEventsCreateRequest,
    ): u_2<Response<ResponseBody>>

}

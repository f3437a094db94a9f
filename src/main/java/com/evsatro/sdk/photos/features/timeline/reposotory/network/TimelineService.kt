/*
 * Describes the photo REST endpoints for Retrofit, which builds an implementation whose calls each
 * return an RxJava Single. Every fixed path carries the user id in a {userId} segment filled from
 * a @Path argument. List endpoints come as a First call with filter queries plus a Next call that
 * takes a full URL through @Url. Some paths start with a slash and some do not, which changes how
 * Retrofit joins them to the base URL; the item template in the companion feeds the path of
 * getPhotoDuplicateList.
 */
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
import io.reactivex.Single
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
        /**
         * Because it begins with '/', Retrofit resolves it against the host root and drops any
         * path on the base URL, while paths without the slash, such as getPhotosSummary's, are
         * appended to it: with a base path of v1/, 'api/2/...' becomes v1/api/2/... but
         * '/api/2/...' loses v1/.
         */
        const val PHOTO_ITEM_URL_TEMPLATE: String = "/api/2/users/{userId}/photos/items/{itemId}"
        const val PHOTO_ITEM_TRASH_URL_TEMPLATE: String =
            "/api/2/users/{userId}/photos/trash/items/{itemId}"
    }

    @GET("api/2/users/{userId}/photos")
    fun getPhotosSummary(
        @Path("userId") userId: String,
    ): Single<PhotosSummaryDto>

    @GET("api/2/users/{userId}/photos/items/")
    fun getPhotosFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("updated__gt") updatedGt: Long?,
        @Query("suggestion_id__in") suggestionIds: List<String>? = null,
        @Query("type") type: String? = null,
        @Query("favorite") favorite: Boolean? = null,
        @Query("total_count") totalCount: Boolean? = null,
    ): Single<PhotoItemListDto>

    /**
     * An absolute url replaces the base URL entirely, so a complete next-page URL can be passed
     * unchanged.
     */
    @GET
    fun getPhotosNext(
        @Url url: String
    ): Single<PhotoItemListDto>

    @GET("api/2/users/{userId}/photos/items/{photoBackendId}")
    fun getPhotoById(
        @Path("userId") userId: String,
        @Path("photoBackendId") photoBackendId: String
    ): Single<MediaItemDto>

    @GET("api/2/users/{userId}/photos/trash/items/")
    fun getTrashPhotosFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("updated__gt") updatedGt: Long?
    ): Single<PhotoItemListDto>

    @GET("api/2/users/{userId}/photos/trash/items/{itemId}/content/")
    fun getTrashedPhotoItemContent(
        @Path("userId") userId: String,
        @Path("itemId") itemId: String
    ): Single<MediaItemContentDto>

    @GET
    fun getTrashPhotosNext(
        @Url url: String
    ): Single<PhotoItemListDto>

    /**
     * Expands to /api/2/users/{userId}/photos/items/{itemId}/duplicates, so both path arguments
     * are required and the leading slash makes it root-relative.
     */
    @GET(PHOTO_ITEM_URL_TEMPLATE + "/duplicates")
    fun getPhotoDuplicateList(
        @Path("userId") userId: String,
        @Path("itemId") itemId: String
    ): Single<PhotoDuplicateListDto>

    /**
     * Same request body type as editTrashPhotoItems; only the path, operations versus
     * trash/operations, differs.
     */
    @POST("api/2/users/{userId}/photos/operations/")
    fun editPhotoItems(
        @Path("userId") userId: String,
        @Body body: PhotoOperationCreateRequest
    ): Single<PhotoOperationDto>

    @POST("api/2/users/{userId}/photos/trash/operations/")
    fun editTrashPhotoItems(
        @Path("userId") userId: String,
        @Body body: PhotoOperationCreateRequest
    ): Single<PhotoOperationDto>

    @POST("/api/2/users/{userId}/photos/global_operations")
    fun createGlobalOperation(
        @Path("userId") userId: String,
        @Body body: GlobalOperationCreateRequest
    ): Single<GlobalOperationDto>

    @GET("/api/2/users/{userId}/photos/global_operations/{operationId}")
    fun getGlobalOperation(
        @Path("userId") userId: String,
        @Path("operationId") operationId: String
    ): Single<GlobalOperationDto>

    @GET
    fun getChildrenOfGlobalOperation(
        @Url url: String
    ): Single<PhotoOperationListDto>

    /**
     * Two overloads share this path; the JVM tells them apart by the last parameter, Long
     * createdLte here versus String state below, and each sends a different set of filters.
     */
    @GET("api/2/users/{userId}/photos/trash/operations/")
    fun getTrashPhotoOperationsFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("created__gte") createdGte: Long,
        @Query("created__lte") createdLte: Long
    ): Single<PhotoOperationListDto>

    @GET("api/2/users/{userId}/photos/trash/operations/")
    fun getTrashPhotoOperationsFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("created__gt") createdGt: Long,
        @Query("state") state: String
    ): Single<PhotoOperationListDto>

    @GET
    fun getTrashPhotoOperationsNext(
        @Url url: String,
    ): Single<PhotoOperationListDto>

    /**
     * Live item content is fetched by full URL, while trashed content uses the fixed path of
     * getTrashedPhotoItemContent.
     */
    @GET
    fun getPhotoItemContent(
        @Url url: String
    ): Single<MediaItemContentDto>

    @GET("api/2/users/{userId}/photos/operations/")
    fun getPhotoOperationsFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("created__gte") createdGte: Long,
        @Query("created__lte") createdLte: Long
    ): Single<PhotoOperationListDto>

    @GET
    fun getPhotoOperationsNext(
        @Url url: String
    ): Single<PhotoOperationListDto>

    @GET("/api/2/users/{userId}/photos/items/{itemId}/faces")
    fun getPhotoFaces(
        @Path("userId") userId: String,
        @Path("itemId") itemId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<FaceListDto>

    /**
     * Same name as the paged overload but takes a full URL, so any offset or limit must already be
     * in it.
     */
    @GET
    fun getPhotoFaces(
        @Url url: String
    ): Single<FaceListDto>

    @GET
    fun getPhotoExtensions(
        @Url url: String
    ): Single<PhotoExtensionsDto>

    @GET
    fun getPhotoExtension(
        @Url url: String
    ): Single<PhotoExtensionDto>

    @GET
    fun getPhotoExtensionContent(
        @Url url: String
    ): Single<PhotoExtensionContent>

    @GET
    @Streaming
    fun downloadFile(
        @Header("Range") range: String,
        @Url url: String
    ): Single<Response<ResponseBody>>

    /**
     * One event request per call; the raw Response lets the caller check the status without
     * parsing a body, and its ResponseBody still needs closing.
     */
    @POST("/api/2/users/{userId}/photos/client_events_for_items")
    fun postClientEvents(
        @Path("userId") userId: String,
        @Body eventsRequest: ClientEventsCreateRequest,
    ): Single<Response<ResponseBody>>

}

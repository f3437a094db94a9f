/*
 * Declares the Retrofit HTTP endpoints for photo albums, shared albums and photo items. Each
 * endpoint returns an RxJava Single or Completable, so no request is made until something
 * subscribes. Listing works in two steps: a user-path call builds the first query, and later
 * requests pass a server-supplied link to the @Url methods. Retrofit leaves a nullable query
 * argument out of the request when it is null.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network

import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumCreateBody
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumEditBody
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumListDto
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumPhotoListDto
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumsSharedWithMeContainerDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.data.PhotoItemListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationCreateRequest
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationListDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface AlbumService {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path segment of the base URL, unlike the relative "api/2/..." paths below. List arguments
     * such as type are sent as one repeated query key per element, and an empty list adds no key
     * at all.
     */
    @GET("/api/2/users/{userId}/photos/albums")
    fun getAlbumsFirst(
        @Path("userId") userId: String,
        @Query("embedded") embedded: Boolean? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int,
        @Query("total_count") totalCount: Boolean? = null,
        @Query("type") type: List<String>,
        @Query("order_by") orderBy: String? = null,
        @Query("only_shared") onlyShared: Boolean? = null,
        @Query("suggestion_id__in") suggestionIds: List<String>? = null,
        @Query("shared_hash") sharedHash: Boolean? = null,
        @Query("covers_count") coversCount: Int,
        @Query("smart_alg") smartAlgorithm: List<String>? = null,
    ): Single<AlbumListDto>

    /**
     * The url is used exactly as given, so a full link replaces the base URL entirely. Nothing is
     * appended, so the link must already carry every query parameter it needs.
     */
    @GET
    fun getAlbumsByLink(
        @Url url: String
    ): Single<AlbumListDto>

    /**
     * This relative path with a trailing slash is resolved against the base URL, including the
     * base URL's own path.
     */
    @POST("api/2/users/{userId}/photos/albums/")
    fun createAlbum(
        @Path("userId") userId: String,
        @Body body: AlbumCreateBody,
    ): Single<AlbumDto>

    @PATCH
    fun editAlbum(
        @Url url: String,
        @Body body: AlbumEditBody,
    ): Single<AlbumDto>

    /**
     * Edits and deletes address the album by link rather than by user id, so callers must already
     * hold the album's URL. The Completable discards any response body and only signals success or
     * error.
     */
    @DELETE
    fun deleteAlbum(
        @Url url: String
    ): Completable

    @GET
    fun getAlbumByLink(
        @Url url: String,
        @Query("covers_count") coversCount: Int
    ): Single<AlbumDto>

    /**
     * Passing null for updatedGtMs drops that filter, while limit is always sent.
     */
    @GET
    fun getAlbumPhotosByLink(
        @Url url: String,
        @Query("limit") limit: Int,
        @Query("updated__gt") updatedGtMs: Long? = null
    ): Single<AlbumPhotoListDto>

    /**
     * Unlike the other link calls, limit is nullable here too, so null omits it.
     */
    @GET
    fun getAlbumOperations(
        @Url url: String,
        @Query("limit") limit: Int?,
        @Query("created__gte") createdGteMs: Long?
    ): Single<PhotoOperationListDto>

    @POST
    fun editAlbumContent(
        @Url url: String,
        @Body body: PhotoOperationCreateRequest
    ): Single<PhotoOperationDto>

    @GET
    fun getPhotoByLink(
        @Url url: String
    ): Single<MediaItemDto>

    /**
     * This is another root-absolute path. A null cursorNext leaves cursor_next out of the query,
     * and getAlbumsSharedLinksFromUrl takes a full link instead.
     */
    @GET("/api/2/users/{user_id}/shared_with_me/photo_albums")
    fun getAlbumsSharedLinks(
        @Path("user_id") userId: String,
        @Query("embedded") embedded: Boolean? = null,
        @Query("cursor_next") cursorNext: String? = null,
        @Query("limit") limit: Int
    ): Single<AlbumsSharedWithMeContainerDto>

    @GET
    fun getAlbumsSharedLinksFromUrl(
        @Url url: String
    ): Single<AlbumsSharedWithMeContainerDto>

    @GET("api/2/users/{userId}/photos/items/")
    fun getPhotosFirst(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("updated__gt") updatedGtMs: Long?,
        @Query("suggestion_id__in") suggestionIds: List<String>? = null,
        @Query("type") type: String? = null,
        @Query("favorite") favorite: Boolean? = null,
        @Query("total_count") totalCount: Boolean? = null
    ): Single<PhotoItemListDto>

    /**
     * Unlike getPhotosFirst, this wraps the body in Response so the caller can read the status
     * code and headers. favorite and totalCount are non-null with false defaults, so both are
     * always sent, e.g. favorite=false&total_count=false.
     */
    @GET("api/2/users/{userId}/photos/items/")
    fun getPhotosAsResponse(
        @Path("userId") userId: String,
        @Query("limit") limit: Int,
        @Query("favorite") favorite: Boolean = false,
        @Query("total_count") totalCount: Boolean = false
    ): Single<Response<PhotoItemListDto>>

    @GET
    fun getPhotosNext(
        @Url url: String
    ): Single<PhotoItemListDto>
}

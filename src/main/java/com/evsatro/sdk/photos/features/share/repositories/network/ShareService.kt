/*
 * Declares the Retrofit HTTP calls for album sharing: reading, creating, editing and deleting
 * shared links, managing collaborators, listing albums shared with the user, and share tokens.
 * Each call returns an RxJava Single or Completable, so no request is sent until the caller
 * subscribes. Calls with fixed paths build the URL from path and query parameters. The @Url calls
 * take a complete address from the caller, which Retrofit uses instead of a relative path.
 */
package com.evsatro.sdk.photos.features.share.repositories.network

import com.evsatro.sdk.photos.features.share.repositories.network.data.AddCollaboratorDto
import com.evsatro.sdk.photos.features.share.repositories.network.data.PublicShareSchema
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkConfigurationBody
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkJwtDto
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumsSharedWithMeContainerDto
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto
import com.evsatro.sdk.photos.impl.network.data.CollaboratorsDto
import io.reactivex.Completable
import io.reactivex.Single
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
import okhttp3.RequestBody

internal interface ShareService {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * other fixed paths start with a slash and resolve from the host root.
     */
    @GET("api/2/users/{user_id}/photos/albums/{album_id}/share")
    fun getAlbumSharedLink(
        @Path("user_id") userId: String,
        @Path("album_id") albumId: String
    ): Single<SharedLink>

    @POST("/api/2/users/{user_id}/photos/albums/{album_id}/share/collaborators")
    fun addCollaboratorToSharedLink(
        @Path("user_id") userId: String,
        @Path("album_id") albumId: String,
        @Body body: AddCollaboratorDto
    ): Single<CollaboratorDto>

    @GET
    fun getSharedLink(@Url url: String): Single<SharedLink>

    @PUT
    fun forceCreateSharedLink(
        @Url url: String,
        @Body body: SharedLinkConfigurationBody
    ): Single<SharedLink>

    /**
     * Sends a raw OkHttp RequestBody, so the caller sets both the content and the media type; the
     * response is parsed as SharedLinkJwtDto.
     */
    @POST
    fun getJwtToken(
        @Url url: String,
        @Body body: RequestBody
    ): Single<SharedLinkJwtDto>

    @PATCH
    fun editSharedLink(@Url url: String, @Body body: RequestBody): Single<SharedLink>

    /**
     * A Completable reports only success or failure and reads no response value.
     */
    @DELETE
    fun deleteSharedLink(@Url url: String): Completable

    /**
     * When jwtToken is null, Retrofit leaves out the Authorization header and the request is sent
     * without it.
     */
    @GET("/api/2/shares/{shared_id}")
    fun getSharedLinkMeta(
        @Header("Authorization") jwtToken: String? = null,
        @Path("shared_id") sharedLink: String
    ): Single<PublicShareSchema>

    /**
     * A null embedded or cursorNext is dropped from the query string, while limit is always sent.
     */
    @GET("/api/2/users/{user_id}/shared_with_me/photo_albums")
    fun getAlbumsSharedLinks(
        @Path("user_id") userId: String,
        @Query("embedded") embedded: Boolean? = null,
        @Query("cursor_next") cursorNext: String? = null,
        @Query("limit") limit: Int
    ): Single<AlbumsSharedWithMeContainerDto>

    @GET
    fun getAlbumsSharedLinksFromUrl(@Url url: String): Single<AlbumsSharedWithMeContainerDto>

    @DELETE
    fun deleteSharedLinkCollaborator(@Url url: String): Completable

    /**
     * The permission query parameter is appended to the URL the caller passes in.
     */
    @PATCH
    fun editCollaborator(
        @Url url: String,
        @Query("permission") permission: String,
    ): Single<CollaboratorDto>

    @GET("/api/2/users/{userId}/photos/albums/{albumId}/share/collaborators")
    fun getCollaborators(
        @Path("userId") userId: String,
        @Path("albumId") albumId: String
    ): Single<CollaboratorsDto>

    @GET
    fun getCollaboratorByLink(@Url url: String): Single<CollaboratorsDto>

    @DELETE("/api/2/users/{user_id}/shared_with_me/photo_albums/{share_id}")
    fun deleteForeignResource(
        @Path("user_id") userId: String,
        @Path("share_id") shareId: String
    ): Single<String>

    @GET("/api/2/users/{user_id}/shared_with_me/photo_albums/{share_id}/share")
    fun getForeignConfigurationSharedLinkMeta(
        @Path("user_id") userId: String,
        @Path("share_id") shareId: String
    ): Single<String>

    @GET("/api/2/users/{user_id}/shared_with_me/photo_albums/{share_id}")
    fun getForeignSharedLinkMeta(
        @Path("user_id") userId: String,
        @Path("share_id") shareId: String
    ): Single<String>

    /**
     * The Boolean is sent as the text true or false in the description query parameter.
     */
    @PATCH("/api/2/users/{user_id}/shared_with_me/photo_albums/{share_id}")
    fun changeForeignSharedLinkDescription(
        @Path("user_id") userId: String,
        @Path("share_id") shareId: String,
        @Query("description") description: Boolean
    ): Single<String>

    @GET("/api/2/shares/{share_id}")
    fun getSharedLinkMetaById(
        @Path("share_id") shareId: String
    ): Single<String>

    @POST("/api/2/shares/{share_id}/tokens")
    fun createPassword(
        @Path("share_id") shareId: String,
        @Query("password") password: String
    ): Single<String>
}

/*
 * Retrofit interface for reading a user's photo trash. getPhotoTrash builds the first request from
 * the user id plus optional filters, and Retrofit leaves any null argument out of the URL. Calling
 * it with only userId asks for an unfiltered first page. getPhotoTrashPage fetches any later page
 * from a full URL, such as the next link of an earlier response.
 */
package com.evsatro.sdk.core.impl.network.services.photos.trash

import com.evsatro.sdk.core.impl.network.services.photos.trash.schemas.PhotoTrashResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface HttpPhotoTrashService {

    /**
     * List-valued queries such as suggestion_id__in and type repeat their key once for each
     * element. The four updated__ bounds filter on the update time.
     */
    @GET("/api/2/users/{userId}/photos/trash/items")
    suspend fun getPhotoTrash(
        @Path("userId") userId: String,
        @Query("embedded") embedded: Boolean? = null,
        @Query("cursor_next") cursorNext: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("total_count") withTotalCount: Boolean? = null,
        @Query("offset") offset: Int? = null,
        @Query("updated__gt") updatedGt: Int? = null,
        @Query("updated__gte") updatedGte: Int? = null,
        @Query("updated__lt") updatedLt: Int? = null,
        @Query("updated__lte") updatedLte: Int? = null,
        @Query("face_id") faceId: String? = null,
        @Query("suggestion_id__in") suggestionIds: List<String>? = null,
        @Query("type") type: List<String>? = null,
        @Query("favorite") isFavorite: Boolean? = null
    ): PhotoTrashResponse

    @GET
    suspend fun getPhotoTrashPage(
        @Url url: String
    ): PhotoTrashResponse
}

/*
 * Defines the Retrofit endpoints used for photo search. Suggestions match tokens that start with
 * the query and are localized by the Accept-Language header; albums are filtered by type and,
 * optionally, by suggestion ids.
 */
package com.evsatro.sdk.photos.impl.search.network

import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumListDto
import com.evsatro.sdk.photos.impl.search.network.data.SuggestionListDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface SearchService {

    @GET("/api/2/users/{userId}/photos/suggestions")
    fun getSuggestions(
        @Header("Accept-Language") language: String,
        @Path("userId") userId: String,
        @Query("tokens__startswith") query: String,
    ): Single<SuggestionListDto>

    /**
     * Each list element becomes a repeated query parameter, so typeList [a, b] produces
     * type=a&type=b; a null suggestionIds drops suggestion_id__in from the URL.
     */
    @GET("/api/2/users/{userId}/photos/albums")
    fun getAlbumsFirst(
        @Path("userId") userId: String,
        @Query("type") typeList: List<String>,
        @Query("limit") limit: Int,
        @Query("suggestion_id__in") suggestionIds: List<String>? = null,
    ): Single<AlbumListDto>

    @GET
    fun getAlbumsNext(@Url queryUrl: String): Single<AlbumListDto>
}

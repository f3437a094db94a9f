/*
 * Declares the reactive search calls: suggestions for a typed query, a first page of albums, and
 * further album pages fetched by URL. Each call takes a logger so its HTTP traffic can be logged.
 */
package com.evsatro.sdk.photos.impl.search.network

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumListDto
import com.evsatro.sdk.photos.impl.search.network.data.SuggestionListDto
import io.reactivex.Single
import retrofit2.http.GET

internal interface SearchNetworkRepository {
    fun getSuggestions(
        language: String,
        query: String,
        logger: LoggerWrapper,
    ): Single<SuggestionListDto>

    /**
     * suggestionIds defaults to null, and a null value is passed on to the service, which then
     * leaves that filter out of the request.
     */
    fun getAlbumsFirst(
        typeList: List<String>,
        limit: Int,
        suggestionIds: List<String>? = null,
        logger: LoggerWrapper,
    ): Single<AlbumListDto>

    @GET
    fun getAlbumsNext(queryUrl: String, logger: LoggerWrapper): Single<AlbumListDto>
}

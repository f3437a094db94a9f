/*
 * Builds the Completable that refreshes stored search results for a list of suggestion content
 * requests. build splits the requests by content type into distinct ids, clears all stored albums
 * and photos, then runs the photo fetch and the album fetch one after another. Both fetches write
 * through the same database repository. A failure at any step stops the chain, so no later step
 * runs.
 */
package com.evsatro.sdk.photos.impl.search.operations.fetchContent

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.search.data.SuggestionContentRequest
import com.evsatro.sdk.photos.features.search.data.SuggestionContentType
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository
import io.reactivex.Completable

internal object FetchSuggestionsContentRequestBuilder {

    private const val TAG = "FetchSuggestionsContent"

    private fun buildFetchSuggestionsAlbumsRequest(
        ids: List<String>,
        network: SearchNetworkRepository,
        database: SearchDatabaseRepository,
        logger: LoggerWrapper,
    ): Completable {
        // With no ids no request is made: the Completable completes at once and no subscriber
        // object is created. The photo builder below follows the same rule.
        if (ids.isEmpty()) return Completable.complete()
        return Completable.create(FetchSuggestionsAlbumsOnSub(ids, network, database, logger))
    }

    private fun buildFetchSuggestionsPhotosRequest(
        ids: List<String>,
        timelineNetworkRepository: TimelineNetworkRepository,
        databaseRepository: SearchDatabaseRepository,
        logger: LoggerWrapper,
    ): Completable {
        if (ids.isEmpty()) return Completable.complete()
        return Completable.create(
            FetchSuggestionsPhotosOnSub(ids, timelineNetworkRepository, databaseRepository, logger)
        )
    }

    /**
     * Keeps each distinct id once, in first-seen order, because toSet builds an insertion-ordered
     * set; for example, ALBUM requests for ids a, b, a give [a, b].
     */
    private fun List<SuggestionContentRequest>.getIdsForType(
        type: SuggestionContentType
    ): List<String> {
        return filter { it.contentType == type }
            .map { it.suggestionId }
            .toSet()
            .toList()
    }

    fun build(
        requests: List<SuggestionContentRequest>,
        timelineNetwork: TimelineNetworkRepository,
        network: SearchNetworkRepository,
        database: SearchDatabaseRepository,
        logger: LoggerWrapper,
    ): Completable {
        // Clearing runs on every subscribe, even when both id lists are empty, in which case the
        // store is just left empty.
        val clearSearchResult = Completable.create {
            try {
                logger.logV(TAG, "Start fetch suggestions content! Suggestions request count - ${requests.count()}")
                database.deleteAllAlbums()
                database.deleteAllPhotos()
                logger.logV(TAG, "Search result cleared!")
                it.onComplete()
            } catch (e: Throwable) {
                logger.logE(TAG, "Search result clear failed!", e)
                it.onError(e)
            }
        }

        val mediaIds = requests.getIdsForType(SuggestionContentType.MEDIA)
        val fetchPhotos =
            buildFetchSuggestionsPhotosRequest(mediaIds, timelineNetwork, database, logger)

        val albumIds = requests.getIdsForType(SuggestionContentType.ALBUM)
        val fetchAlbums = buildFetchSuggestionsAlbumsRequest(albumIds, network, database, logger)

        // andThen subscribes to the fetches only after clearing completes, and concat starts
        // fetchAlbums only after fetchPhotos completes.
        return clearSearchResult.andThen(Completable.concat(listOf(fetchPhotos, fetchAlbums)))
    }
}

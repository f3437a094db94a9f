/*
 * Turns a stream of query strings into a stream of suggestions grouped by category. build
 * debounces the queries and drops repeats, then switchMap cancels any running request when a new
 * query arrives. buildNetworkRequest fetches the raw lists, and toSuggestion converts each entry,
 * dropping entries of unknown type. Queries shorter than the minimum length are sent as an empty
 * query, and the last empty-query result is kept in shared state so it can be shown at once while
 * a fresh one loads.
 */
package com.evsatro.sdk.photos.impl.search.operations

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumCover
import com.evsatro.sdk.photos.features.search.data.Suggestion
import com.evsatro.sdk.photos.features.search.data.SuggestionSearchConfiguration
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer
import com.evsatro.sdk.photos.impl.albums.utils.AlbumCoverBuildersKt.toAlbumCover
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository
import com.evsatro.sdk.photos.impl.search.network.data.CommonSuggestionDto
import com.evsatro.sdk.photos.impl.search.network.data.SuggestionListDto
import com.evsatro.sdk.photos.impl.utils.DateUtil
import java.util.concurrent.TimeUnit

internal object SearchSuggestionsRequestBuilder {
    // Last result for an empty query; emitted first while a new empty-query request runs.
    @Volatile
    private var emptyQueryCache: SuggestionsContainer = SuggestionsContainer(
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList()
    )

    /**
     * Maps each of the five lists into the matching container field and leaves out entries that
     * toSuggestion rejects.
     */
    private fun buildNetworkRequest(
        query: String,
        configuration: SuggestionSearchConfiguration,
        repository: SearchNetworkRepository,
        wrapper: LoggerWrapper
    ): Single<SuggestionsContainer> {
        return repository.getSuggestions(
            configuration.language,
            query, wrapper
        ).map { suggestions: SuggestionListDto ->
            SuggestionsContainer(
                persons = suggestions.embedded.personSuggestions.mapNotNull { it.toSuggestion() },
                addresses = suggestions.embedded.addressSuggestions.mapNotNull { it.toSuggestion() },
                albums = suggestions.embedded.albumSuggestions.mapNotNull { it.toSuggestion() },
                calendars = suggestions.embedded.calendarSuggestions.mapNotNull { it.toSuggestion() },
                labels = suggestions.embedded.labelSuggestions.mapNotNull { it.toSuggestion() }
            )
        }
    }

    /**
     * Takes covers from the embedded list first, else wraps the single cover item, else uses an
     * empty list. A non-null but empty covers list stays empty and does not fall back to the cover
     * item. An unknown type string returns null, so mapNotNull drops the entry.
     */
    private fun CommonSuggestionDto.toSuggestion(): Suggestion? {
        val covers: List<AlbumCover> =
            embedded?.covers?.map { toAlbumCover(it) }
                ?: embedded?.coverItem?.let { toAlbumCover(it) }?.let { listOf(it) }
                ?: emptyList()

        return Suggestion(
            this.id,
            this.name,
            this.type.toSuggestionType() ?: return null,
            this.subType,
            this.lang,
            DateUtil.isoTimeToMillisSafe(this.createdAt),
            DateUtil.isoTimeToMillisSafe(this.updatedAt),
            covers
        )
    }

    /**
     * The match is exact and case-sensitive: "album" gives ALBUM, but "Album" gives null.
     */
    private fun String.toSuggestionType(): Suggestion.Type? {
        return when (this) {
            "label" -> Suggestion.Type.LABEL
            "person" -> Suggestion.Type.PERSON
            "address" -> Suggestion.Type.ADDRESS
            "album" -> Suggestion.Type.ALBUM
            "calendar" -> Suggestion.Type.CALENDAR
            else -> null
        }
    }

    fun build(
        queryStringObservable: Observable<String>,
        queryConfiguration: SuggestionSearchConfiguration,
        network: SearchNetworkRepository,
        logger: LoggerWrapper
    ): Observable<SuggestionsContainer> {
        return queryStringObservable
            .debounce(queryConfiguration.debounceTime, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { query: String ->
                if (query.length >= queryConfiguration.minQueryLength) {
                    buildNetworkRequest(query, queryConfiguration, network, logger)
                        .toObservable()
                } else {
                    buildNetworkRequest("", queryConfiguration, network, logger)
                        .doOnSuccess {
                            // Only a successful response replaces the cache.
                            emptyQueryCache = it
                        }
                        .toObservable()
                        .run {
                            // This check runs when switchMap builds the inner stream, before the
                            // request finishes, so it sees an earlier empty-query result. On the
                            // first short query the cache is empty, so nothing is emitted first.
                            if (
                                emptyQueryCache.persons.isNotEmpty() ||
                                emptyQueryCache.addresses.isNotEmpty() ||
                                emptyQueryCache.albums.isNotEmpty() ||
                                emptyQueryCache.calendars.isNotEmpty() ||
                                emptyQueryCache.labels.isNotEmpty()
                            ) {
                                startWith(emptyQueryCache)
                            } else {
                                this
                            }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }
    }
}

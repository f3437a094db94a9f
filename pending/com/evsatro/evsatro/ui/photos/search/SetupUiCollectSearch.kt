/*
 * Reacts to each emitted click handler by choosing which search result streams the root view model
 * keeps subscribed. The first branch handles photo timelines and subscribes to photo results. The
 * second handles type and combined timelines: it starts the album, person and address streams only
 * when a suggestion of that type exists, and cancels the others. SearchTimelineAlbums matches both
 * branches, so it gets photos and those streams.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.sdk.photos.features.search.data.Suggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timeline.ClickHandler
import app.photos.search.DeletedTimeline
import app.photos.search.SearchByTypeTimeline
import app.photos.search.SearchTimeline
import app.photos.search.SearchTimelineAlbums

suspend fun SearchFragment.setupUiCollectSearch(flow: Flow<*>) {
    flow.collectLatest {
        // Throws ClassCastException if the flow emits anything other than a ClickHandler.
        val clickHandler = it as ClickHandler
        when (clickHandler) {
            is DeletedTimeline,
            is SearchTimeline,
            is SearchTimelineAlbums,
            -> {
                rootVM.subscribeSearchPhotosFlow(
                    viewLifecycleOwner,
                    ::onSearchPhotosChanged
                )
                // Only the combined mode keeps the album collectors running
                if (clickHandler !is SearchTimelineAlbums) {
                    rootVM.albumsCollectJob?.cancel()
                    rootVM.searchResultsState?.cancel()
                    rootVM.searchSuggestionsState?.cancel()
                }
            }
            else -> {}
        }

        // Runs after the first when, so for SearchTimelineAlbums the photo subscription is made
        // before the suggestion-type checks below.
        when (clickHandler) {
            is SearchByTypeTimeline,
            is SearchTimelineAlbums,
            -> {
                // SearchByTypeTimeline drops the current album job first, and the check below
                // restarts it only if an album suggestion exists.
                if (clickHandler !is SearchTimelineAlbums) {
                    rootVM.albumsCollectJob?.cancel()
                }

                // Example: suggestions holding only a PERSON entry cancel the album and address
                // jobs and subscribe to just the person stream.
                if (rootVM.suggestionList.any { it.type == Suggestion.Type.ALBUM }) {
                    // Tells the callback whether the shared album suggestion is present
                    val hasSharedAlbum = rootVM.suggestionList.any { it.id == "shared_album_id" }
                    rootVM.subscribeSearchAlbumsFlow(
                        viewLifecycleOwner,
                        { onSearchAlbumsChanged(it, hasSharedAlbum) }
                    )
                } else {
                    rootVM.albumsCollectJob?.cancel()
                }

                if (rootVM.suggestionList.any { it.type == Suggestion.Type.PERSON }) {
                    rootVM.subscribeSearchPersonAlbumsFlow(
                        viewLifecycleOwner,
                        ::onSearchPersonAlbumsChanged
                    )
                } else {
                    rootVM.searchResultsState?.cancel()
                }

                if (rootVM.suggestionList.any { it.type == Suggestion.Type.ADDRESS }) {
                    rootVM.subscribeSearchAddressAlbumsFlow(
                        viewLifecycleOwner,
                        ::onSearchAddressAlbumsChanged
                    )
                } else {
                    rootVM.searchSuggestionsState?.cancel()
                }
            }
            else -> {}
        }
    }
}

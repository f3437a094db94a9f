/*
 * Hands album search results of one type to the results adapter and, when one suggestion is
 * active, attaches a callback that reacts to the loaded count. With the filter flag set, a single
 * result hides the results and search field and navigates straight to that album or person album,
 * while several results show the results tab instead. The callback returns true only on the
 * single-result branch.
 */
package com.evsatro.evsatro.ui.photos.search

import app.albums.list.PersonAlbumFragmentArgs
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.photos.search.AlbumsData
import app.photos.search.SearchResultsDataItem
import app.photos.search.UndefinedTimeline

internal fun SearchFragment.showSearchAlbums(
    scope: CoroutineScope,
    canShowEmptyState: Boolean,
    data: PagingData<AlbumItem>,
    type: AlbumType
) {
    binding.searchResults.canShowEmptyState = canShowEmptyState
    val setData = binding.searchResults
    // The callback exists only when suggestionList holds exactly one entry and scope is still
    // active; otherwise AlbumsData receives null.
    val loadedCallback = takeIf {
        rootVM.suggestionList.size == 1 && scope.isActive
    }?.let {
        fun(count: Int): Boolean {
            // With the filter flag off or a count of 0, it returns false and changes nothing; a
            // count of 2 or more shows the results tab, clears the filter flag and still returns
            // false.
            if (rootVM.filterAppliedFlagFlow.flow.value && count > 0) {
                if (count == 1) {
                    resultsContainer.setVisible(false)
                    searchEditText.setVisible(false)
                    rootVM.navigationState.j(UndefinedTimeline)
                    // Sources are tried in order: albums, shared albums, persons. Only the first
                    // that passes its check is used, and the branch returns true even if none
                    // passes.
                    if (binding.searchResults.searchResultsAdapter.albumsAdapter.c() > 0) {
                        (binding.searchResults.searchResultsAdapter.albumsAdapter.y(0) as AlbumItem?)?.let {
                            navigateOnceSafely(R.id.to_album, bundleOf("album_item" to it))
                        }
                    } else if (binding.searchResults.searchResultsAdapter.sharedAlbumsAdapter.c() > 0) {
                        (binding.searchResults.searchResultsAdapter.sharedAlbumsAdapter.y(0) as AlbumItem?)?.let {
                            navigateOnceSafely(R.id.to_album, bundleOf("album_item" to it))
                        }
                    } else if (binding.searchResults.searchResultsAdapter.personsList.size > 0) {
                        (binding.searchResults.searchResultsAdapter.personsAdapter.y(0) as AlbumItem?)?.let {
                            navigateOnceSafely(R.id.to_person_album, PersonAlbumFragmentArgs(it).toBundle())
                        }
                    }
                    return true
                } else {
                    resultsContainer.setVisible(true)
                    searchEditText.setVisible(false)
                    rootVM.setSearchTabState(SearchTabState.SEARCH_RESULTS)
                    rootVM.setFilterApplied(false)
                }
            }
            return false
        }
    }
    AppUtils.log("SearchResultsView", "setAlbumsData type = $type data = $data loadedCallback = $loadedCallback")
    // ADDRESS, SIMPLE and PERSON go to data items 0, 1 and 2; any other type leaves the adapter
    // untouched.
    when(type) {
        AlbumType.SIMPLE -> setData.searchResultsAdapter.updateDataItem(
            SearchResultsDataItem(
                1,
                AlbumsData(data, type, loadedCallback)
            )
        )

        AlbumType.ADDRESS -> setData.searchResultsAdapter.updateDataItem(
            SearchResultsDataItem(
                0,
                AlbumsData(data, type, loadedCallback)
            )
        )

        AlbumType.PERSON -> setData.searchResultsAdapter.updateDataItem(
            SearchResultsDataItem(
                2,
                AlbumsData(data, type, loadedCallback)
            )
        )
        else -> {}
    }
}

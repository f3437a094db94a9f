/*
 * Lets the search results show their empty state, then asks the view model for shared items of the
 * current source id, passing placeholder text and image for an empty result.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.R
import app.photos.search.SearchPlaceholderInfo

internal fun SearchFragment.showSharedWithMe() {
    this.binding.searchResults.setCanShowEmptyState(true)
    this.viewModel.showSharedWithMe(
        this.sharedArgs.getSourceId(), SearchPlaceholderInfo(
            R.string.shared_with_me_empty, R.drawable.ic_empty_album_has_no_photos,
            2, null
        )
    )
}

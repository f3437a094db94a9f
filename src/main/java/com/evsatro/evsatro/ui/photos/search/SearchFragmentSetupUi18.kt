/*
 * Passes the placeholder, null included, to updatePlaceholder unless the search tab is
 * SUGGESTIONS_NOT_EDITABLE, in which case the value is dropped.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.photos.SearchTabState
import app.photos.search.SearchPlaceholderInfo

internal class SearchFragmentSetupUi18(private val fragment: SearchFragment) :
    (SearchPlaceholderInfo?) -> Unit {
    override fun invoke(p1: SearchPlaceholderInfo?) {
        if (fragment.rootVM.searchTabFlow.value != SearchTabState.SUGGESTIONS_NOT_EDITABLE) {
            fragment.updatePlaceholder(p1)
        }
    }
}

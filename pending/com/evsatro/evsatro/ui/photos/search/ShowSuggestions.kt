/*
 * Switches the search screen to suggestions once the lifecycle is at least RESUMED, suspending the
 * caller until then. The block hides header, title, results and empty layout, calls cancelAllJobs
 * and resetScroll, clears the navigation state, shows the filter strip from its top, then loads
 * suggestions and sets title and mode from isEmptySearch.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.withResumed
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.setVisible
import app.photos.search.UndefinedTimeline

internal suspend fun SearchFragment.showSuggestions(isEmptySearch: Boolean) {
    withResumed {
        this.searchInput?.isEnabled = isEmptySearch
        this.headerView.setVisible(false)
        this.viewModel.cancelAllJobs()
        this.viewModel.resetScroll()
        this.titleView.setVisible(false)
        this.binding.searchResults.hide()
        this.viewModel.navigationState.value = UndefinedTimeline
        this.emptyBinding.linearLayout.setVisible(false)
        this.binding.topActionFiltersScroll.setVisible(true)
        // 33 is View.FOCUS_UP: scroll back to the top
        this.binding.topActionFiltersScroll.fullScroll(33)
        this.searchInput.setVisible(isEmptySearch && isSearchAvailable())
        if (isEmptySearch) {
            AppUtils.hideKeyboard(this.searchInput)
        }
        // suggestionsFlow here and the suggestions list's adapter below are asserted non-null; if
        // either is null the block throws NullPointerException.
        this.viewModel.loadSuggestions(this.suggestionsFlow!!)
        this.binding.searchTitle.setVisible(
            isEmptySearch.not() && this.binding.suggestionsList.adapter!!.itemCount > 0
        )
        setSuggestionsMode(isEmptySearch)
    }
}

/*
 * On a failed suggestion search, reports the error with the suggestion name, clears the filter
 * flag, resets scrolling and reopens editable suggestions in the search tab.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.App
import com.evsatro.sdk.photos.features.search.data.Suggestion

private class SearchSuggestionErrorCallback(
    private val suggestion: Suggestion,
    private val vm: PhotosRootVM,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        App.reportOperationFailedWithDefaults(e, "Error while searching suggestion: ${suggestion.name}")
        vm.filterApplied = false
        vm.resetScroll()
        vm.searchTabState = SearchTabState.SUGGESTIONS_EDITABLE
    }
}

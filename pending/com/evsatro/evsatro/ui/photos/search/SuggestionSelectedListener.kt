/*
 * Handles a picked suggestion only when ensureConnected returns true, and otherwise does nothing.
 * It clears and hides the search input, turns off the results' empty state, and hands the
 * suggestion to the view model with a placeholder whose query is the suggestion's name.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.ensureConnected
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.search.data.Suggestion
import app.photos.search.SearchPlaceholderInfo

internal class SuggestionSelectedListener(private val fragment: SearchFragment) :
    Function1<@ParameterName(name = "suggestion") Suggestion, Unit> {
    override fun invoke(suggestion: Suggestion) {
        if (this.fragment.ensureConnected()) {
            this.fragment.searchInput?.setText(null as CharSequence?)
            this.fragment.searchInput.setVisible(false)
            this.fragment.binding.searchResults.setCanShowEmptyState(false)
            this.fragment.viewModel.applySuggestion(
                suggestion,
                SearchPlaceholderInfo(
                    0,
                    R.drawable.ic_evsatro_photo_empty,
                    1,
                    searchQuery = suggestion.name
                )
            )
        }
    }
}

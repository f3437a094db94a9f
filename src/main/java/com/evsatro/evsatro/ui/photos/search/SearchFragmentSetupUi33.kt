/*
 * Handles a place suggestion tap: logs an analytics event named by family mode, then, only when
 * connected, clears and hides the search field, blocks the empty state and applies the suggestion.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.utils.ensureConnected
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.photos.features.search.data.Suggestion
import app.photos.search.SearchPlaceholderInfo
import app.auth.listeners.AnalyticsHolder

internal class SearchFragmentSetupUi33(private val fragment: SearchFragment) :
    (Suggestion) -> Unit {
    override fun invoke(p1: Suggestion) {
        AnalyticsHolder.INSTANCE.logEvent(
            if (fragment.isFamilyModeActive) "photos_search_places_click" else "fc_search_places_click",
            null
        )
        // Offline, the event above is still logged, but the field, empty state and search stay
        // unchanged.
        if (fragment.ensureConnected()) {

            fragment.searchEditText?.text = null
            fragment.searchEditText.setVisible(false)

            fragment.canShowEmptyState = false

            // The placeholder pairs the places icon with the suggestion's name as shown text.
            fragment.rootVM.applySuggestion(p1, SearchPlaceholderInfo(0, R.drawable.ic_search_places, 1, p1.name))
        }
    }
}

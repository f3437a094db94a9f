/*
 * Handles a search submit from the search field: ignores null or blank text, otherwise logs an
 * analytics event, hides the keyboard and, if connected, starts loading suggestions.
 */
package com.evsatro.evsatro.ui.photos.search

import app.auth.listeners.AnalyticsHolder
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ensureConnected

internal class SearchSubmitAction(private val fragment: SearchFragment) : (Int) -> Unit {
    override fun invoke(actionId: Int) {
        // The `!!` throws if searchEditText is null; null or blank text returns with no effect.
        fragment.searchEditText!!.text
            ?.takeIf { !it.isBlank() }
            ?.apply {
                AnalyticsHolder.INSTANCE.logEvent(
                    if (fragment.isFamilyModeActive) {
                        "photos_search_enter"
                    } else {
                        "familycloud_search_enter"
                    },
                    null
                )
                AppUtils.hideKeyboard(fragment.searchEditText)
                // Without a connection only the event and keyboard hiding happen, and the field
                // stays enabled for another try.
                if (fragment.ensureConnected()) {
                    fragment.canShowEmptyState = false
                    fragment.showState(State.LOADING)

                    fragment.searchEditText?.isEnabled = false
                    fragment.rootVM.searchSuggestions()
                }
            }
    }
}

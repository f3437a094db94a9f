/*
 * When isAllOfType holds for the load states, logs the places adapter's item count under the
 * fragment's log tag and then refreshes suggestion visibility.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.tool.logWithTime
import com.evsatro.evsatro.ui.utils.isAllOfType
import loadstates.LoadStates

internal class SearchFragmentSetupUi10(private val fragment: SearchFragment) :
    (LoadStates) -> Unit {
    override fun invoke(p1: LoadStates) {
        if (p1.isAllOfType()) {
            logWithTime(fragment.logTag, "places adapter size = ${fragment.placesAdapter.itemCount}")
            fragment.updateSuggestionsVisibility()
        }
    }
}

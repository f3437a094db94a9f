/*
 * A true flag shows b, hides the recent items, results and t, and shows the bottom navigation.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.utils.setVisible

internal fun SearchFragment.handleStartedVisibility(value: Boolean) {
    binding.b.setVisible(value)
    if (value) {
        recentItemsView.setVisible(false)
        resultsView.setVisible(false)
        binding.t.setVisible(false)

        showBottomNavByDefault(true)
    } else {
        // A false flag only redraws the placeholder from the current view-model value.
        updatePlaceholder(rootVM.placeholderInfo.value)
    }
}

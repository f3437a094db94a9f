package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.utils.isAllOfType
import loadstates.LoadStates

internal class SearchFragmentSetupUi11(private val fragment: SearchFragment) :
    (LoadStates) -> Unit {
    override fun invoke(p1: LoadStates) {
        if (p1.isAllOfType()) {
            fragment.updateEmptyState()
            // The scroll restore needs resultsList, so it is skipped until isBindingReady returns
            // true.
            if (fragment.isBindingReady()) {
                fragment.binding.resultsList.post(SearchScrollRestoreRunnable(fragment, 0))
            }
        }
    }
}

/*
 * Paging load-state callback that asks the fragment to refresh its empty state only when
 * isAllOfType holds.
 */
package com.evsatro.evsatro.ui.photos.search

import com.evsatro.evsatro.ui.utils.isAllOfType
import androidx.paging.CombinedLoadStates

internal class SearchFragmentSetupUi11(private val fragment: SearchFragment) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(p1: CombinedLoadStates) {
        if (p1.isAllOfType()) {
            fragment.updateEmptyState()

        }
    }
}

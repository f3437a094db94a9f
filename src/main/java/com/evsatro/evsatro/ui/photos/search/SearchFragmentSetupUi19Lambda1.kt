/*
 * Each PagingData, even null, launches searchTimeline in the fragment's lifecycleScope; this class
 * never cancels earlier launches.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.paging.PagingData
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class SearchFragmentSetupUi19Lambda1(private val fragment: SearchFragment) :
    (PagingData<*>?) -> Unit {
    override fun invoke(p1: PagingData<*>?) {
        fragment.lifecycleScope.launch { fragment.searchTimeline(p1) }
    }
}

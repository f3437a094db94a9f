package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.evsatro.evsatro.ui.utils.ensureConnected
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectPlacesPaging(owner: LifecycleOwner, flow: Flow<PagingData<Any>>) {
    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // submitData suspends while this PagingData is active, so collectLatest cancels it when a
        // newer one arrives.
        flow.collectLatest {
            // A null flag or a() returning false drops this page data.
            if (placesFlag?.a() == true) {
                placesAdapter.submitData(it)
            }
        }
    }
}

internal suspend fun SearchFragment.collectPersonsPaging(owner: LifecycleOwner, flow: Flow<PagingData<Any>>) {
    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collectLatest {
            if (personsFlag?.a() == true) {
                personsSmallAdapter.submitData(it)
            }
        }
    }
}

internal suspend fun SearchFragment.collectOneShot(owner: LifecycleOwner, flow: Flow<OneShotValue<Boolean>>) {
    // Values are consumed only while resumed; collection stops when paused and restarts on resume.
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flow.collectLatest { value ->
            // React only to a consumed value that is true
            value.consume(true)?.takeIf { it }?.let {
                if (ensureConnected(this@collectOneShot)) {
                    cachedBottomNavHeight()
                }
            }
        }
    }
}

/*
 * Runs the click-handler search collector only while the owner is STARTED, and suspends the caller
 * until that owner is destroyed.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun SearchFragment.collectSearchWhenStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<*>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        setupUiCollectSearch(flow)
    }
}

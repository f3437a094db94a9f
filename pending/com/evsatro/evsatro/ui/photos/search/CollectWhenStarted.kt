/*
 * Collects the visibility flow only while the owner is at least STARTED, and starts a fresh
 * collection each time it reaches that state again.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun SearchFragment.collectWhenStarted(
    lifecycleOwner: LifecycleOwner, flow: Flow<Boolean>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStartedVisibility(flow)
    }
}

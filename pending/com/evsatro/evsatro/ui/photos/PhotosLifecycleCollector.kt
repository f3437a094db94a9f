/*
 * Collects paging values only while the owner is at least STARTED.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.w_2
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.photosLifecycleCollector(flow: Flow<w_2<Any>>, action: (w_2<Any>) -> Unit) {
    // Restarts collection on each return to STARTED and suspends until destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        photosLatestCollector(flow, action)
    }
}

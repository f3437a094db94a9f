/*
 * Collects the flow only while the owner is at least STARTED, restarting on each start, and passes
 * each value with the fragment to collectLatestValue.
 */
package com.evsatro.evsatro.ui.photos.timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> collectLatestWhenStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<T>,
    fragment: TimelineBaseFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { collectLatestValue(it, fragment) }
    }
}

/*
 * Runs collectLatestBody for the fragment while the owner is at least STARTED. It cancels below
 * STARTED and restarts on return.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectLatestWhenStarted(
    owner: LifecycleOwner, flow: Flow<*>?, fragment: SearchFragment,
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectLatestBody(flow, fragment) }
}

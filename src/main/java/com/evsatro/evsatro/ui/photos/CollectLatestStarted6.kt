/*
 * Collects one-shot UiState values only while lifecycleOwner is at least STARTED, starting
 * collectLatestStarted6Body on each start and cancelling it on each stop.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ui.events.UiState
import kotlinx.coroutines.flow.Flow
import app.support2.OneShotValue

suspend fun PhotosHomeFragment.collectLatestStarted6(lifecycleOwner: LifecycleOwner, flow: Flow<OneShotValue<UiState>>
) {
   lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
       collectLatestStarted6Body(flow)
   }
}

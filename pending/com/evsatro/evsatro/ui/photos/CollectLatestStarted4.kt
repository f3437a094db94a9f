/*
 * Re-runs collectLatestStarted4Body on the given flow each time lifecycleOwner reaches STARTED,
 * and cancels that run when it drops below STARTED.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun PhotosHomeFragment.collectLatestStarted4(lifecycleOwner: LifecycleOwner, flow: Flow<*>
) {
   lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
       collectLatestStarted4Body(flow)
   }
}

/*
 * Collects family-creation results only while lifecycleOwner is at least STARTED;
 * repeatOnLifecycle restarts collectLatestStarted5Body on each start and cancels it on stop.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.family.nav.FamilyCreationResult
import kotlinx.coroutines.flow.Flow

suspend fun PhotosHomeFragment.collectLatestStarted5(lifecycleOwner: LifecycleOwner, flow: Flow<FamilyCreationResult>
) {
   lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
       collectLatestStarted5Body(flow)
   }
}

/*
 * Passes the flow and this fragment to collectPlayerFlow while the owner is at least STARTED,
 * cancelling collection on each stop and restarting it on each start.
 */
package com.evsatro.evsatro.ui.photos.preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun PreviewFragment.collectWhenStartedA(lifecycleOwner: LifecycleOwner, flow: Flow<*>) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectPlayerFlow(this@collectWhenStartedA)
    }
}

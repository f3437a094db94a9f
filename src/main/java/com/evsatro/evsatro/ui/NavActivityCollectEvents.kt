/*
 * Collects the event flow only while the owner is at least STARTED and ignores each value.
 * Collection restarts whenever the owner becomes started again.
 */
package com.evsatro.evsatro.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

private suspend fun collectEventsWhenStarted(
    lifecycleOwner: LifecycleOwner,
    eventFlow: Flow<Boolean>,
    activity: NavActivity,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventFlow.collect()
    }
}

/*
 * Collects one-shot values only while the owner's lifecycle is at least STARTED.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import app.support2.OneShotValue

internal suspend fun LifecycleOwner.personAlbumsLifecycleCollector(flow: Flow<OneShotValue<*>>, action: (Any?) -> Unit) {
    // Each return to STARTED restarts collection from scratch; suspends until destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        personAlbumsLatestCollector(flow, action)
    }
}

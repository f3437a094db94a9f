/*
 * Collects one-shot flags only while the owner is RESUMED. Leaving that state cancels collection,
 * and coming back starts a new one.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow

internal suspend fun SearchFragment.collectWhenResumed(
    lifecycleOwner: LifecycleOwner, flow: Flow<OneShotValue<Boolean>>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectResumedOneShots(flow)
    }
}

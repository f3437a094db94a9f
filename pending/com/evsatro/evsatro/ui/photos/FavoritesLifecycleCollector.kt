/*
 * Collects the favorites one-shot flow only while the owner is at least STARTED, because
 * repeatOnLifecycle cancels collection on stop and restarts it on each later start.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow

internal suspend fun collectFavoritesWhenStarted(
    owner: LifecycleOwner,
    flow: Flow<OneShotValue<Boolean>>,
    fragment: PhotosHomeFragment,
) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFavoritesOneShot(flow, fragment)
    }
}

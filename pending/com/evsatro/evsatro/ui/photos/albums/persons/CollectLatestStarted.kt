/*
 * Runs the latest-only collection each time the lifecycle reaches STARTED, cancels it when it
 * drops below, and suspends until the lifecycle is destroyed.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun PersonAlbumFragment.collectLatestStarted(
    lifecycle: LifecycleOwner, flow: Flow<Any?>
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { collectLatestInner(this, flow, this@collectLatestStarted) }
}

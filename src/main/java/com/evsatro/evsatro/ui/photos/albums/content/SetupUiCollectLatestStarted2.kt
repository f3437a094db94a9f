/*
 * Runs the paged photo collection only while the lifecycle owner is at least STARTED. It cancels
 * the collection below that state and restarts it with a fresh SetupUiCollectLatest2 on each
 * return.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.flow.Flow

internal class SetupUiCollectLatestStarted2(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<PagingData<PhotoItem>>,
    private val fragment: AlbumContentFragment,
) {
    suspend fun run() {
        // Suspends the caller until the owner is destroyed, so it needs its own coroutine. Each
        // restart collects the flow anew.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SetupUiCollectLatest2(flow, fragment).run(this)
        }
    }
}

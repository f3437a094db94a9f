/*
 * Ties GalleryState collection to the lifecycle: it runs SetupUiCollectLatest1 while the owner is
 * at least STARTED and cancels it when the owner drops below.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ui.helper.GalleryState
import kotlinx.coroutines.flow.Flow

internal class SetupUiCollectLatestStarted1(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<GalleryState>,
    private val fragment: AlbumContentFragment,
) {
    suspend fun run() {
        // Suspends until the owner is destroyed, and each restart builds a fresh
        // SetupUiCollectLatest1 and collects again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SetupUiCollectLatest1(flow, fragment).run(this)
        }
    }
}

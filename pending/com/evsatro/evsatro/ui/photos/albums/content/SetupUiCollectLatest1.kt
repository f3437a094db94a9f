/*
 * Collects a GalleryState flow with collectLatest, handing each state to one
 * SetupUiCollectLatestCollector1 built per run from the given scope and fragment.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import app.ui.helper.GalleryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class SetupUiCollectLatest1(
    private val flow: Flow<GalleryState>,
    private val fragment: AlbumContentFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels work on the previous state when a newer one arrives, so only the
        // latest state is fully applied.
        flow.collectLatest(SetupUiCollectLatestCollector1(scope, fragment)::invoke)
    }
}

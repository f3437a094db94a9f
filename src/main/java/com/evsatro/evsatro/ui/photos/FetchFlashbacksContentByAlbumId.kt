/*
 * Loads an album's contents by id and replaces flashbacksContentState with a LoadedGalleryState
 * for every list the flow emits.
 */
package com.evsatro.evsatro.ui.photos

import app.ui.helper.LoadedGalleryState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PhotosRootVM.fetchFlashbacksContentByAlbumId(albumId: String) {
    albums.createAlbumContentFlow(albumId).collectLatest { list ->
        flashbacksContentState.value = LoadedGalleryState(list)
    }

}

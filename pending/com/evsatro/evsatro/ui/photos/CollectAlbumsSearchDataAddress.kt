/*
 * Streams ADDRESS albums from createAlbumsPagingFlow into timelineFilterState, with each emission
 * wrapped in a OneShotValue.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.sdk.photos.features.albums.data.AlbumType
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

internal suspend fun PhotosRootVM.collectAlbumsSearchDataAddress() {
    // Suspends the caller until the flow completes.
    createAlbumsPagingFlow(AlbumType.ADDRESS).collectLatest { pagingData ->
        timelineFilterState.setValue(OneShotValue(pagingData))
    }
}

/*
 * Streams SIMPLE albums from createAlbumsPagingFlow into selectedPhotoState, with each emission
 * wrapped in a OneShotValue.
 */
package com.evsatro.evsatro.ui.photos

import com.evsatro.sdk.photos.features.albums.data.AlbumType
import kotlinx.coroutines.flow.collectLatest
import app.support2.OneShotValue

internal suspend fun PhotosRootVM.collectAlbumsSearchDataSimple() {
    // Suspends the caller until the flow completes.
    createAlbumsPagingFlow(AlbumType.SIMPLE).collectLatest { pagingData ->
        selectedPhotoState.setValue(OneShotValue(pagingData))
    }
}

/*
 * Suspends until the lifecycle is at least resumed, then launches showSearchAlbums in a child
 * coroutine whose scope it receives; coroutineScope keeps the caller waiting until that child
 * finishes.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.withResumed
import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun SearchFragment.loadSearchAlbums(
    data: PagingData<AlbumItem>,
    type: AlbumType,
    canShowEmptyState: Boolean
) = coroutineScope {
    lifecycle.withResumed {
        launch {
            showSearchAlbums(this, canShowEmptyState, data, type)
        }
    }
}

/*
 * Applies one emitted album item to the fragment. A null item sends the user back, and a real item
 * is stored and shown on screen.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import kotlinx.coroutines.CoroutineScope

internal final class PersonAlbumItemCollector(
    private val fragment: PersonAlbumFragment, private val scope: CoroutineScope
) {
    suspend fun invokeSuspend(it: AlbumItem?) {
        if (it == null) {
            // The album is gone, so leave the screen
            this.fragment.navigateBack()
        } else {
            this.fragment.albumItem = it
            this.fragment.bindAlbumInfo()
            // Ends any pull-to-refresh indicator once the new album data has been bound.
            this.fragment.vb.swipeRefreshLayout.setRefreshing(false)
        }
    }

}

/*
 * Collects the item flow for one album id; each emitted item waits for STARTED, then goes to
 * OpenAlbumItemEmitAction.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.withStarted

internal class OpenAlbumIdCollector(
    private val fragment: AlbumsFragment,
    private val albumId: String
) {
    suspend operator fun invoke() {
        fragment.albums.createAlbumItemFlow(albumId).collect { item ->
            fragment.lifecycle.withStarted {
                OpenAlbumItemEmitAction(item, fragment).invoke()
            }
        }
    }
}

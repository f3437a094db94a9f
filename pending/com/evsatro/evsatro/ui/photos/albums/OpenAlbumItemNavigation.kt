/*
 * Navigates through R.id.action_album with a non-null item under the "album_item" key, matching
 * OpenAlbumItemEmitAction but without its null check or lifecycle wait.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

internal class OpenAlbumItemNavigation(
    private val fragment: AlbumsFragment,
    private val item: AlbumItem
) {
    operator fun invoke() {
        fragment.findNavController().navigate(
            R.id.action_album,
            bundleOf("album_item" to item),
            null
        )
    }
}

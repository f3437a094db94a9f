/*
 * Navigates through R.id.action_album, passing the item in the arguments bundle under "album_item"
 * with no navigation options.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.R
import com.evsatro.sdk.photos.features.albums.data.AlbumItem

class OpenAlbumItemEmitAction(
    private val item: AlbumItem?,
    private val fragment: AlbumsFragment
) : () -> Unit {
    override fun invoke() {
        // A null item skips navigation entirely.
        item?.let { resolved ->
            fragment.findNavController().navigate(
                R.id.action_album,
                bundleOf("album_item" to resolved),
                null
            )
        }
    }
}

package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.evsatro.ui.utils.isFragmentActive
import com.evsatro.evsatro.ui.utils.setVisible

internal class MemoriesAlbumCountVisibility(
    private val fragment: AlbumsFragment,
    private val albumCount: Int
) {
    operator fun invoke() {
        // Does nothing unless the fragment is active. When active, the view is shown only for a
        // count below 1.
        if (fragment.isFragmentActive()) {
            fragment.contentBinding.emptyStateView.setVisible(albumCount < 1)
        }
    }
}

package com.evsatro.evsatro.ui.photos

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

/**
 * Listener invoked on resume; reloads season albums while family mode is active.
 */
internal class FamilyModeListener(private val fragment: PhotosHomeFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The passed flag is ignored; only the fragment's current family mode decides reloading.
        if (fragment.isFamilyModeActive) {
            PhotosHelper.reloadSeasonAlbums(ReloadSeasonAlbumsCallback)
        }
    }
}

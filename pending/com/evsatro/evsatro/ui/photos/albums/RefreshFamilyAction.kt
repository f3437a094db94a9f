/*
 * Ends a refresh: in family mode it reloads season albums and finishes from their callback,
 * otherwise it finishes immediately; the Boolean is ignored.
 */
package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

internal class RefreshFamilyAction(
    private val fragment: AlbumsFragment
) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        if (fragment.isFamilyModeActive()) {
            PhotosHelper.reloadSeasonAlbums(RefreshAfterFamilyCallback(fragment))
        } else {
            fragment.onRefreshFinished()
        }
    }
}

package com.evsatro.evsatro.ui.photos

/**
 * Callback from PhotosHelper.reloadSeasonAlbums()
 */
internal object ReloadSeasonAlbumsCallback : (Boolean) -> Unit {
    /**
     * Stateless object, so one shared instance serves every reload request.
     */
    override fun invoke(value: Boolean) {
        // The result is ignored
    }
}

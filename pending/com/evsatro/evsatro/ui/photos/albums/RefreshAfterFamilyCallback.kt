/*
 * Ignores the Boolean result and just tells the fragment the refresh finished.
 */
package com.evsatro.evsatro.ui.photos.albums

internal class RefreshAfterFamilyCallback(
    private val fragment: AlbumsFragment
) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        fragment.onRefreshFinished()
    }
}

/*
 * Function object that starts device media picking on the given fragment when invoked.
 */
package com.evsatro.evsatro.ui.photos.albums.create

internal class PickDeviceItemsAction(
    val fragment: CreateAlbumFragment
) : () -> Unit {
    override fun invoke() {
        fragment.pickDeviceItems()
    }
}

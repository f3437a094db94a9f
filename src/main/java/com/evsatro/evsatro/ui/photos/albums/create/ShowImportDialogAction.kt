/*
 * Function object that opens the plain import picker on the fragment.
 */
package com.evsatro.evsatro.ui.photos.albums.create

internal class ShowImportDialogAction(
    val fragment: CreateAlbumFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showImportDialog()
    }
}

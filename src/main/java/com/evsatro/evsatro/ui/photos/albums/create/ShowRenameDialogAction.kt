/*
 * Function object that opens the renaming import picker on the fragment.
 */
package com.evsatro.evsatro.ui.photos.albums.create

internal class ShowRenameDialogAction(
    val fragment: CreateAlbumFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showRenameDialog()
    }
}

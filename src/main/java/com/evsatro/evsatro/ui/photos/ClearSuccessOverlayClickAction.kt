/*
 * On click, clears the fragment's success overlay flag, then shows the add-photos action sheet
 * with both arguments null.
 */
package com.evsatro.evsatro.ui.photos

import android.view.View

internal class ClearSuccessOverlayClickAction(
    private val fragment: PhotosHomeFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.showSuccessOverlay = false
        fragment.showAddPhotosActionSheet(null, null)
    }
}

/*
 * On click, sets the fragment's success overlay flag first, then passes a SelectionState built
 * from false, false and 0 to the blocking operation handler.
 */
package com.evsatro.evsatro.ui.photos

import app.photos.action.SelectionState
import android.view.View
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler

internal class SelectAllClickAction(
    private val fragment: PhotosHomeFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.showSuccessOverlay = true
        PhotosBlockingOperationHandler.handleCoroutineOperation(SelectionState(false, false, 0))
    }
}

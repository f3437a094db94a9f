package handlers

import android.view.View
import app.family.nav.FamilyCreationResult
import app.family.nav.FamilyNotCreated
import app.photos.action.SelectionState
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.photos.timeline.TimelineActionSheet

/**
 * "Copy to family" on the personal timeline's action sheet: copies the selection into the family
 * cloud; without a family one is created first, and the copy follows once it exists.
 */
class FamilyInviteClickListener(
    private val sheet: TimelineActionSheet,
    private val session: FamilyCreationResult,
) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        if (session == FamilyNotCreated.INSTANCE) {
            PhotosBlockingOperationHandler.handleCoroutineOperation(SelectionState(true, false, 0))
        } else {
            sheet.rootVm.hideAllMedia()
        }
    }
}

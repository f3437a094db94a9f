package callbacks

import android.view.View
import com.evsatro.evsatro.ui.photos.timeline.TimelineActionSheet

/**
 * Rows of the timeline action sheet on the family's photos; [action] 3 copies the selection into
 * the user's own cloud.
 */
class ActionSheetClickListener(
    private val action: Int,
    private val sheet: TimelineActionSheet,
) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        if (action == 3) sheet.rootVm.archiveAllMedia()
    }
}

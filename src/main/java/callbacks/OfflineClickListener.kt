package callbacks

import android.view.View
import com.evsatro.evsatro.ui.files.FilesActionSheet

/**
 * The offline row of the files action sheet: removes the selection from offline when it is
 * offline, else makes it available offline (the sheet's second and first callbacks).
 */
class OfflineClickListener(
    private val isOffline: Boolean,
    private val sheet: FilesActionSheet,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismissWithAction(if (isOffline) sheet.callback2 else sheet.callback1)
    }
}

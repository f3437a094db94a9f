/*
 * Routes a tap in the files action sheet by its action code. Open and add each pass a different
 * sheet callback to dismissWithAction. Open-with either opens the first selected item's cached
 * copy or asks for it to be cached, and every other code goes to the download-folder picker.
 */
package app.ui.callbacks

import android.view.View
import app.auth.listeners.AnalyticsHolder
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.FilesActionSheet
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.sdk.files.data.CacheType

class FilesActionSheetClickListener(
    val sheet: FilesActionSheet,
    val action: Int,
) : View.OnClickListener {

    object ACTION {
        const val OPEN = 0
        const val OPEN_WITH = 1
        const val FILES_ADD = 2
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION.OPEN -> {
                sheet.dismissWithAction(sheet.callback3)
            }
            ACTION.OPEN_WITH -> {
                sheet.dismissAndCollapseParent()
                // first() throws NoSuchElementException on an empty selection, and the sheet has
                // already been dismissed by then.
                sheet.selectedFileItems.first().let { item ->
                    val cachedFilePath = item.cachedFilePath
                    // A cached path opens at once, but this needs the activity to be a NavActivity
                    // or the cast throws. Without a cached path, only this item's id is queued for
                    // caching, and nothing is opened in this call.
                    if (cachedFilePath != null) {
                        (sheet.activity as NavActivity).openFile(cachedFilePath)
                    } else {
                        FilesHelper.cacheFiles(listOf(item.id), CacheType.OPEN_WITH)
                    }
                }
            }
            ACTION.FILES_ADD -> {
                sheet.dismissWithAction(sheet.callback4)
            }
            else -> {
                // Any unnamed action (download to the device) leaves action mode, asks the files
                // screen in front for the device folder that gets the selected files, logs the
                // event, then dismisses.
                AppHelpers.app.currentFragment?.setActionMode(false)
                (AppHelpers.app.currentFragment as? FilesOpBaseFragment)?.pickFolderLauncher?.launch(null)
                // The event is logged with no parameters even when there is no files fragment in
                // front to launch the picker.
                AnalyticsHolder.INSTANCE.logEvent("files_file_download_click", null)
                sheet.dismissAndCollapseParent()
            }
        }
    }

}

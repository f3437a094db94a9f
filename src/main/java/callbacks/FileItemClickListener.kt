package callbacks

import android.view.View
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.ui.files.FileItemLongClickHandler
import com.evsatro.evsatro.ui.files.FilesActionSheet
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler
import com.evsatro.evsatro.ui.files.share.ShareActionSheet
import com.evsatro.evsatro.ui.files.share.ShareLinkHelper
import com.evsatro.sdk.files.data.FileItem
import fileoperations.DeleteSharedLinkOperation

/**
 * The rows of the files action sheet that act on its one item. [kind] 0 opens the share sheet of
 * the item, 1 and 2 open the folder the item is in, 3 edits the item's link, 4 leaves a share
 * of someone else and 5 asks for a new name of the item.
 */
class FileItemClickListener(
    private val item: FileItem,
    private val sheet: FilesActionSheet,
    private val kind: Int,
) : View.OnClickListener {

    constructor(sheet: FilesActionSheet, item: FileItem) : this(item, sheet, 0)

    override fun onClick(v: View?) {
        sheet.dismissAndCollapseParent()
        when (kind) {
            0 -> sheet.activity?.let { activity ->
                // The share sheet reads the item from the selection, which holds just this one.
                App.fileSelectionMap.clear()
                App.fileSelectionMap[item.id] = item
                ShareActionSheet().show(activity.supportFragmentManager, "ShareActionSheet")
            }
            1, 2 -> (AppHelpers.app.currentFragment as? FilesFragment)?.openFolder(item.parentId)
            3 -> ShareLinkHelper.openShareDialog(item, true)
            5 -> (AppHelpers.app.currentFragment as? FilesFragment)?.let { FileItemLongClickHandler(it)(item) }
            else -> FilesBlockingOperationHandler.startOperation(DeleteSharedLinkOperation(item.id))
        }
    }
}

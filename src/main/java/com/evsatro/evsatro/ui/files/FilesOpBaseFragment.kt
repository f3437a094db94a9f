/*
 * Provides a base fragment for file screens that runs file operations. It holds a folder-picker
 * launcher that downloads the current selection, a create-folder input dialog, and a delete
 * confirmation dialog. Its companion builds the selection action sheet, passes it flags through a
 * Bundle, and wires its callbacks. Each callback reads App.fileSelectionMap when it fires. Screens
 * built on it disable the bottom navigation and do not use a light status bar.
 */
package com.evsatro.evsatro.ui.files

import app.auth.listeners.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.callbacks.DispatchCallback
import app.ui.events.TextCallback
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.OperationsBaseFragment
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.ensureConnected
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import app.support2.OpenDocumentTreeContract
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler
import fileoperations.CreateDirectoryOperation
import fileoperations.FileOperation
import sharing.FileSharer
import java.io.File

open class FilesOpBaseFragment : OperationsBaseFragment<FileOperation>() {
    /** Picks the device folder that the selected files (App.fileSelectionMap) are downloaded into. */
    val pickFolderLauncher = registerForActivityResult(OpenDocumentTreeContract()) { uri ->
        uri?.let { FilesHelper.downloadFiles(ArrayList(App.fileSelectionMap.values), it) }
    }


    override val bottomNavEnabled: Boolean? = false

    override val isLightStatusBar: Boolean = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
    }

    /**
     * The folder starts with empty input. The typed name and currentPath go to a
     * CreateDirectoryOperation run through FilesBlockingOperationHandler.
     */
    fun showPathDialog(currentPath: String) {
        DialogHelper.showInputDialog(
            activity = requireActivity(),
            inputText = "",
            hint = getString(R.string.files_dialog_input_name),
            title = R.string.files_dialog_input_title_create_folder,
            restrict = false,
            cancelable = true,
            callback = TextCallback { name ->
                FilesBlockingOperationHandler.startOperation(CreateDirectoryOperation(currentPath, name))
            }
        )
    }

    fun showItemsConfirmation(items: List<FileItem>) {
        // An empty list shows no dialog at all.
        if (items.isNotEmpty()) {
            val message = if (items.size == 1) {
                getString(R.string.files_message_delete_one_item, items[0].name)
            } else {
                // The count is passed twice: once to select the plural form and once as the format
                // argument. For 3 items, both are 3.
                resources.getQuantityString(
                    R.plurals.files_message_delete_many_items,
                    items.size,
                    items.size
                )
            }
            // The items chosen for deletion are handed to DispatchCallback together with the code
            // 4.
            DialogHelper.showTextDialog(
                requireContext(),
                message,
                null,
                R.string.evsatro_btn_delete,
                R.string.evsatro_btn_cancel,
                DispatchCallback(4, items)
            )
        }
    }

    companion object {


        const val DEFAULT_INDEX = 0

        /**
         * fullScreen and isMyPublicLinksMode default to false. The flags reach the sheet only
         * through its arguments Bundle under the keys below. If the fragment is not attached to an
         * activity, nothing is shown or wired.
         */
        @JvmStatic
        fun showActionSheet(
            fragment: FilesOpBaseFragment,
            fullScreen: Boolean = false,
            isSearchMode: Boolean,
            isMyPublicLinksMode: Boolean = false,
            isRootDir: Boolean,
            listType: FileListType
        ) {
            fragment.activity?.run {
                val sheet = FilesActionSheet()
                sheet.arguments = (
                    bundleOf(
                        "full_screen" to fullScreen,
                        "is_search_mode" to isSearchMode,
                        "is_my_public_links_mode" to isMyPublicLinksMode,
                        "is_root_dir" to isRootDir,
                        "listType" to listType
                    )
                )
                // The callbacks are assigned right after show(), on the same sheet instance.
                sheet.show(supportFragmentManager, "FilesActionSheet")
                // Reads App.fileSelectionMap when the action fires, not when the sheet is built, so
                // later selection changes are included.
                sheet.callback3 = {
                    fragment.showItemsConfirmation(App.fileSelectionMap.values.toList())
                }
                // Leaves action mode and logs the event before checking the connection. The
                // selection loop runs only when ensureConnected() returns true.
                sheet.callback1 = {
                    fragment.setActionMode(false)
                    AnalyticsHolder.INSTANCE.logEvent("files_file_addtooffline_click", null)
                    if (fragment.ensureConnected()) {
                        // The selection is iterated without any per-item action.
                        for (item in App.fileSelectionMap.values) {
                        }
                    }
                }
                sheet.callback2 = {
                    fragment.setActionMode(false)
                    // The selection is iterated without any per-item action.
                    for (item in App.fileSelectionMap.values) {
                    }
                }
                // Splits the selection into items that have a cachedFilePath and ids that lack
                // one. The files are shared only when every item is already cached. Otherwise the
                // uncached ids are cached with CacheType.EXPORT, and nothing is shared in this
                // call. For example, with 3 selected and 2 cached, only the 1 missing id is
                // cached.
                sheet.callback4 = {
                    fragment.setActionMode(false)
                    AnalyticsHolder.INSTANCE.logEvent("files_file_export_click", null)
                    val offLineFileList = ArrayList<File>()
                    val emptyFileIdList = ArrayList<String>()
                    for (item in App.fileSelectionMap.values) {
                        val cachedFilePath = item.cachedFilePath
                        if (cachedFilePath != null) {
                            offLineFileList.add(File(cachedFilePath))
                            continue
                        }
                        emptyFileIdList.add(item.id)
                    }
                    if (emptyFileIdList.size == 0) {
                        FileSharer.shareFiles(offLineFileList)
                    } else {
                        FilesHelper.cacheFiles(emptyFileIdList, CacheType.EXPORT)
                    }
                }
            }
        }
    }
}

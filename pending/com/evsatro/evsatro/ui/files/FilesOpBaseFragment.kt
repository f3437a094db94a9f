package com.evsatro.evsatro.ui.files

import app.auth.listeners.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.callbacks.DispatchCallback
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
import functions.IndexedMapFunction
import helpers.DbCursorUtil
import java.io.File

open class FilesOpBaseFragment : OperationsBaseFragment<com.bumptech.glide.c_2>() {
    init {
        // Registers the result callback for the document contract.
        W(IndexedMapFunction(13, this), OpenDocumentTreeContract())
    }


    override fun getBottomNavEnabled(): Boolean? = false

    override fun isLightStatusBar(): Boolean = false

    override fun O0(view: View, savedInstanceState: Bundle?) {
        super.O0(view, savedInstanceState)
    }

    fun showPathDialog(currentPath: String) {
        DialogHelper.showInputDialog(
            context = n(),
            title = null,
            placeholder = null,
            messageId = R.string.files_dialog_input_title_create_folder,
            inputPreset = R.string.files_dialog_input_name,
            actionBtnTextId = R.string.evsatro_btn_cancel,
            checkOnEmpty = false,
            isRoot = true,
            inputCurrentText = "",
            dc = DispatchCallback(1, currentPath)
        )
    }

    fun showItemsConfirmation(items: List<FileItem>) {
        // An empty selection shows no dialog at all.
        if (items.isNotEmpty()) {
            // One item names it in the message. Several use the plural resource, where the count
            // is passed twice: once to pick the plural form and once as the format argument, so 3
            // items gives the "3" form with "3" in the text.
            val message = if (items.size == 1) {
                w(R.string.files_message_delete_one_item, items[0].name)
            } else {
                u().getQuantityString(
                    R.plurals.files_message_delete_many_items,
                    items.size,
                    items.size
                )
            }
            DialogHelper.showTextDialogWithDefaults(
                n(),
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

        @JvmStatic
        fun showActionSheet(
            fragment: FilesOpBaseFragment,
            fullScreen: Boolean = false,
            isSearchMode: Boolean,
            isMyPublicLinksMode: Boolean = false,
            isRootDir: Boolean,
            listType: FileListType
        ) {
            // If n() returns null, no sheet is shown and none of the callbacks below are set.
            fragment.n()?.run {
                val sheet = FilesActionSheet()
                sheet.c0(
                    bundleOf(
                        "full_screen" to fullScreen,
                        "is_search_mode" to isSearchMode,
                        "is_my_public_links_mode" to isMyPublicLinksMode,
                        "is_root_dir" to isRootDir,
                        "listType" to listType
                    )
                )
                sheet.l0(this.R0.k(), "FilesActionSheet")
                // Reads App.operationsMap when the action fires, not when the sheet is built, so
                // later selection changes are included.
                sheet.callback3 = {
                    fragment.showItemsConfirmation(App.operationsMap.values.toList())
                }
                sheet.callback1 = {
                    fragment.setActionMode(false)
                    AnalyticsHolder.instance.logEvent("files_file_addtooffline_click", null)
                    if (fragment.ensureConnected()) {
                        // The selection is iterated without any per-item action.
                        for (item in App.operationsMap.values) {
                        }
                    }
                }
                sheet.callback2 = {
                    fragment.setActionMode(false)
                    // The selection is iterated without any per-item action.
                    for (item in App.operationsMap.values) {
                    }
                }
                sheet.callback4 = {
                    fragment.setActionMode(false)
                    AnalyticsHolder.instance.logEvent("files_file_export_click", null)
                    val offLineFileList = ArrayList<File>()
                    val emptyFileIdList = ArrayList<String>()
                    for (item in App.operationsMap.values) {
                        // Items with a cached path go to the share list. Every other item goes to
                        // the list of ids still to be cached.
                        val cachedFilePath = item.cachedFilePath
                        if (cachedFilePath != null) {
                            offLineFileList.add(File(cachedFilePath))
                            continue
                        }
                        emptyFileIdList.add(item.id)
                    }
                    if (emptyFileIdList.size == 0) {
                        DbCursorUtil.shareFiles(offLineFileList)
                    } else {
                        FilesHelper.cacheFiles(emptyFileIdList, CacheType.EXPORT)
                    }
                }
            }
        }
    }
}

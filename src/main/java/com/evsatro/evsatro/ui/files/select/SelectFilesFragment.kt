/*
 * Runs a file picker whose result goes back to the calling activity. Toggled items collect in
 * selectedItems, and confirm splits them into files already cached and ids that FilesHelper must
 * cache first. When every file is local, deliverResult packs their URIs into a result Intent and
 * finishes the task. The FilesHelper callbacks set in onViewReady carry the caching outcome back.
 * onDestroy reports cancellation when no result was delivered.
 */
package com.evsatro.evsatro.ui.files.select

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.utils.getFileUri
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileItem
import java.io.File

class SelectFilesFragment : SelectBaseFragment() {
    override val layoutId = R.layout.fragment_select_files
    override val titleText: String by lazy { getString(R.string.select_file) }
    override val confirmBtnText: String by lazy { getString(R.string.open) }
    private val selectedItems = LinkedHashSet<FileItem>()
    private val cacheIds = ArrayList<String>()
    private val cachedFiles = LinkedHashSet<File>()
    /**
     * Set only by a successful deliverResult; onDestroy reads it to decide whether to report
     * cancellation.
     */
    private var resultDelivered = false
    /**
     * True from confirm's cacheFiles call until either FilesHelper callback runs; onDestroy
     * cancels caching while it is set.
     */
    private var cacheRequested = false

    fun onBackAction() {
        exitSelection()
    }

    override fun onItemToggled(
        holderView: View?,
        adapterPosition: Int,
        fileItem: FileItem,
        id: String,
        toggleMode: Boolean,
    ) {
        val manager = filesAdapter.selectionCallback!!
        val isSelected = manager.toggleSelection(fileItem, adapterPosition, id)
        when (isSelected) {
            true -> selectedItems.add(fileItem)
            false -> selectedItems.remove(fileItem)
        }

        val ids = manager.selectedIds
        val selectionSize = ids.size

        selectionCountView?.apply {
            // For example, three selected ids show the plural string for 3; zero falls back to the
            // title, and confirm stays disabled until an id is selected.
            text = if (selectionSize > 0) {
                resources.getQuantityString(
                    R.plurals.items_selected_n_items,
                    selectionSize,
                    selectionSize
                )
            } else {
                titleText
            }
        }
        binding.confirmBtn.isEnabled = ids.isNotEmpty()
    }

    override fun onDestroyView() {
        // Clears the callbacks set in onViewReady so caching results arriving later no longer run
        // this fragment's code.
        FilesHelper.audioListener = null
        FilesHelper.fileItemCallback = null
        super.onDestroyView()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        selectedItems.clear()
        filesAdapter.apply {
            adapterSettings.apply {
                folderPicker = false
                filePicker = true
            }
            notifyDataSetChanged()
        }
        binding.addFloatingBtn.setVisible(true)
        binding.confirmBtn.isEnabled = false
        // Runs when caching finishes: the new paths join the files that already had cached paths,
        // and all of them are delivered together.
        FilesHelper.audioListener = { paths, cacheType ->
            cacheRequested = false
            cachedFiles.addAll(paths.map { File(it) })
            deliverResult(cachedFiles)
        }
        FilesHelper.fileItemCallback = {
            cacheRequested = false
        }
    }

    override fun onDestroy() {
        DialogHelper.dismissCurrentDialog()
        if (cacheRequested) FilesHelper.cancelCaching()
        if (!resultDelivered) {
            // While pinLockShown is true, no cancelled result is set and the activity is not
            // finished here.
            if (!(activity as NavActivity).pinLockShown) {
                activity?.setResult(Activity.RESULT_CANCELED)
                exitSelection()
            }
        }
        super.onDestroy()
    }

    override fun exitSelection() {
        activity?.finishAndRemoveTask()
    }

    override fun confirm() {
        cacheIds.clear()
        cachedFiles.clear()
        selectedItems.forEach { item ->
            val cachedFilePath = item.cachedFilePath
            if (cachedFilePath != null) {
                cachedFiles.add(File(cachedFilePath))
            } else {
                cacheIds.add(item.id)
            }
        }
        if (cacheIds.isEmpty()) {
            deliverResult(cachedFiles)
        } else {
            cacheRequested = true
            FilesHelper.cacheFiles(cacheIds, CacheType.UNSPECIFIC)
        }
        // This runs only when nothing is left to cache. In the caching branch, the result comes
        // only from audioListener.
        if (!cacheRequested) exitSelection()
    }

    private fun deliverResult(files: LinkedHashSet<File>) {
        val data = Intent()
        var clipData: ClipData? = null
        files.forEach { file ->
            file?.let {
                // A file that getFileUri rejects with IllegalArgumentException counts as having no
                // URI, which cancels the whole result and stops at once, leaving resultDelivered
                // false.
                val uri: Uri? = try {
                    file.getFileUri()
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (uri == null) {
                    activity?.setResult(Activity.RESULT_CANCELED, data)
                    exitSelection()
                    return
                }
                // The first URI creates the ClipData and later ones are appended; data.data ends
                // as the last, so for files A then B the clip holds A and B and data is B.
                if (clipData == null) {
                    clipData = ClipData.newRawUri(null, uri)
                } else {
                    clipData?.addItem(ClipData.Item(uri))
                }
                data.data = uri
            }
        }
        data.clipData = clipData
        // Grants the receiving app temporary read access to the URIs in data and its ClipData.
        data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity?.setResult(Activity.RESULT_OK, data)
        resultDelivered = true
        exitSelection()
    }
}

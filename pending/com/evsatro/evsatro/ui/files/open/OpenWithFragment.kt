/*
 * Shows one file's icon, name and formatted size, with a button that passes the file's local copy
 * to openFile. The item comes from saved state if present, otherwise from the navigation
 * arguments, and is written back on save. While the view exists, the item can be replaced by a
 * matching entry from the offline-file stream or by an operation status from the base class. A
 * delete status closes the screen instead.
 */
package com.evsatro.evsatro.ui.files.open

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evsatro.evsatro.tool.ByteCountFormatter
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.files.download.DownloadArgs
import com.evsatro.evsatro.ui.files.operation.FileOperationResult
import com.evsatro.evsatro.ui.files.util.FileItemUtils
import com.evsatro.evsatro.ui.files.util.FilesUiHelper
import com.evsatro.evsatro.ui.utils.status.Status
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.cloudikefiles.core.offline.OfflineManager
import com.evsatro.vodafone.R
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_open_with.*

class OpenWithFragment : FilesOpBaseFragment() {

    override val isBackButtonShown get() = false

    override val isToolbarMoreShown get() = false

    override val toolbarLayoutId get() = R.layout.toolbar_title_back_more

    override val layoutId get() = R.layout.fragment_open_with

    private val args: DownloadArgs by navArgs()
    private lateinit var fileItem: FileItem

    private var offlineDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the navigation argument, so an item replaced by an offline copy or
        // a rename is not reset to the original argument after recreation.
        fileItem = (savedInstanceState?.getSerializable("file_item") ?: args.fileItem) as FileItem
    }

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.findViewById<View>(R.id.toolbar_back)?.setOnClickListener {
            findNavController().navigateUp()
        }
        toolbar.findViewById<View>(R.id.toolbar_more)?.setOnClickListener {
            // Clearing first leaves exactly one entry, keyed by path, so the operations menu acts
            // on this file alone.
            selectedItems.clear()
            selectedItems.put(fileItem.path, fileItem)
            showOperationsMenu()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("file_item", fileItem)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pick up the offline copy of the item once it appears in the offline list
        offlineDisposable = OfflineManager.observeOfflineFiles()
            .a(FilesUiHelper.mainScheduler())
            .b { offlineList ->
                offlineList.firstOrNull { it.path == fileItem.path }?.let {
                    fileItem = it
                }
            }
        file_icon.setImageResource(FilesUiHelper.getIconRes(fileItem))
        file_name.text = fileItem.name
        file_size.text = ByteCountFormatter.format(fileItem.size, null)
        open_button.setOnClickListener {
            // The local file is looked up at click time, so it reflects whichever item the offline
            // stream or a status stored last.
            openFile(FileItemUtils.getLocalFile(fileItem))
        }
    }

    override fun onDestroyView() {
        // This ends the offline subscription with the view; a rebuilt view subscribes again in
        // onViewCreated.
        offlineDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onStatusChanged(status: Status<FileOperationResult>) {
        super.onStatusChanged(status)
        // A delete leaves nothing to show, so the screen navigates up, and progress changes
        // nothing. Any other state whose data is a FileItem replaces the item and the name label;
        // states without one are ignored.
        when (status.state) {
            is FileOperationResult.Deleted -> findNavController().navigateUp()
            is FileOperationResult.Progress -> Unit
            else -> (status.data as? FileItem)?.let {
                // Keep the local cache path of the current item
                fileItem = it.copy(cachePath = fileItem.cachePath)
                file_name.text = it.name
            }
        }
    }

    companion object
}

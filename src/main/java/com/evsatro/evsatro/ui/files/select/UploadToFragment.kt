/*
 * Confirms uploading the URIs passed in navigation arguments to the folder given by parentId.
 * confirm either uploads at once or, when pendingFiles is non-empty, first shows a warning dialog
 * whose cancel callback starts the upload. uploadFiles hands the URIs to FilesHelper, shows a
 * count toast, records the target folder and navigates home once the fragment is resumed.
 * isUploadInProgress is the shared flag that stops onStop from closing the screen after an upload
 * or exit has begun.
 */
package com.evsatro.evsatro.ui.files.select

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import androidx.appcompat.app.AlertDialog
import app.ui.events.DialogCallback
import fileselect.UploadToFragmentArgs

class UploadToFragment : SelectBaseFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    private var isUploadInProgress = false

    override val titleText: String by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.uploading_to) }
    override val confirmBtnText: String by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.upload) }

    private var confirmDialog: AlertDialog? = null
    private val pendingFiles = mutableMapOf<String, Long>()
    private val unresolvedFiles = mutableMapOf<String, Uri>()

    private val args: UploadToFragmentArgs by navArgs()

    fun onBackPressed() {
        exitSelection()
    }

    override fun onStop() {
        // When stopped with no upload or exit under way and the player collapsed, the dialog is
        // closed and the screen leaves the back stack.
        if (!isUploadInProgress && (activity as NavActivity).isPlayerExpanded.not()) {
            confirmDialog.dismissIfShowing()
            navigateBackSafely()
        }
        super.onStop()
    }

    override fun exitSelection() {
        // Set before the task finishes, so the onStop that follows skips navigateBackSafely.
        isUploadInProgress = true
        activity?.finishAndRemoveTask()
    }

    override fun confirm() {
        // The file name is computed but not used
        for (uri in args.uris) {
            val path = uri.path
            if (path != null) {
                path.substringAfterLast('/', path)
            }
        }
        if (pendingFiles.isEmpty()) {
            uploadFiles(args.uris.toList())
        } else {
            // One modified file gets a fixed message; more get a plural message with the modified
            // count and the total count of URIs.
            val warn = if (pendingFiles.size == 1) {
                getString(R.string.file_was_modified)
            } else {
                resources.getQuantityString(
                    R.plurals.multiple_files_were_modified,
                    pendingFiles.size,
                    pendingFiles.size, args.uris.size,
                )
            }
            confirmDialog = DialogHelper.showTextDialog(
                requireActivity(),
                warn,
                null,
                R.string.show_files,
                R.string.got_it,
                object : DialogCallback {
                    // Only the cancel callback starts the upload; confirm does nothing here.
                    override fun onConfirm() {}
                    override fun onCancel() = uploadFiles(args.uris.toList())
                },
                false
            )
        }
    }

    override fun uploadFiles(uris: List<Uri>) {
        // An empty list uploads nothing and exits the task instead.
        if (uris.isNotEmpty()) {
            isUploadInProgress = true
            FilesHelper.uploadFiles(parentId, uris)

            ToastHelper.showSuccessShort(
                hostActivity,
                hostActivity?.resources?.getQuantityString(
                    com.evsatro.evsatro.R.plurals.n_files_uploaded,
                    uris.size, uris.size
                )
            )
            // Stores parentId as the last upload folder.
            App.userEmail.lastUploadDirId = parentId
            // Navigation waits until the fragment is resumed, so it is not attempted while
            // stopped.
            lifecycleScope.launchWhenResumed {
                findNavController().navigate(R.id.action_global_home, null, null)
            }
        } else {
            exitSelection()
        }
    }
}

/*
 * Shows a download in progress for the file item passed in navigation arguments, then moves to a
 * file or folder destination once the item is available. onActivityCreated checks for a local copy
 * and either navigates at once or asks DownloadViewModel to start downloading. onViewCreated
 * observes the model's state for failure, success and progress. Both the back action and the
 * toolbar back button open a confirmation dialog, and confirming cancels the model and calls d()
 * on the nav controller.
 */
package com.evsatro.evsatro.ui.files.download

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evsatro.evsatro.tool.ByteCountFormatter
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.DialogFactory
import com.evsatro.evsatro.ui.files.utils.FileItemUtils
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.vodafone.R
import kotlinx.android.synthetic.main.fragment_download_file.*
import kotlin.reflect.KFunction0

class DownloadFragment : BaseFragment() {

    override val isCancelable: Boolean = false

    override val toolbarLayoutRes: Int
        get() = R.layout.toolbar_title_back

    override val layoutRes: Int
        get() = R.layout.fragment_download_file

    override val isBackEnabled: Boolean = false

    override fun getOnBackAction(): (() -> Unit)? = cancelAction

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.findViewById<View>(R.id.toolbar_back)?.setOnClickListener {
            showCancelDialog()
        }
    }

    private val navArgs: DownloadArgs by navArgs()
    private val fileItem: FileItem by lazy {
        navArgs.fileItem
    }
    /**
     * Total size is formatted once with the float format and reused for every progress update.
     */
    private val fileSizeText: String by lazy {
        ByteCountFormatter.format(
            fileItem.size,
            getString(R.string.byteCountFormatter__format__float)
        )
    }
    private val viewModel: DownloadViewModel by viewModels()

    /**
     * A bound reference to showCancelDialog; as a KFunction0<Unit> it is also a () -> Unit, so
     * getOnBackAction can return it.
     */
    protected val cancelAction: KFunction0<Unit> = ::showCancelDialog

    private var cancelDialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When a local copy exists, no download is started.
        val localFile = FileItemUtils.getLocalFile(fileItem)
        if (localFile != null) {
            navigateToFileItem(fileItem)
        } else {
            viewModel.startDownload(fileItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvFileName = downloading_file
        tvFileName.text = fileItem.name

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume on a
        // recreated view.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is DownloadState.Failure -> {
                    showMessage(it.message, "Download file item")
                }
                is DownloadState.Success -> {
                    navigateToFileItem(it.fileItem)
                }
                is DownloadState.Progress -> {
                    // Progress is a fraction of the file size; 0 or less takes the else branch and
                    // shows the generic downloading text with the icon hidden.
                    if (it.progress > 0) {
                        downloading_icon
                            ?.let { iv -> ViewUtils.setVisible(iv, true) }
                        downloading_status
                            ?.let { tv -> tv.text = formatUsedSpace(it.progress) }
                    } else {
                        downloading_icon
                            ?.let { iv -> ViewUtils.setVisible(iv, false) }
                        downloading_status
                            ?.let { it.setText(R.string.common__progress__downloading) }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        // The dialog is held by the fragment, so it is dismissed here rather than left showing
        // after its view is gone.
        cancelDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroyView()
    }

    private fun formatUsedSpace(usedPercent: Float): String {
        // Example: 0.25 of a 4,000,000-byte file gives 1,000,000 bytes; toLong drops any
        // fractional byte.
        val usedSize = ByteCountFormatter.format(
            (usedPercent * fileItem.size).toLong(),
            getString(R.string.byteCountFormatter__format__integer)
        )
        val totalSize = fileSizeText
        return getString(R.string.settings__spaceUsed__format, usedSize, totalSize)
    }

    private fun showCancelDialog() {
        // The returned dialog is kept so onDestroyView can dismiss it.
        cancelDialog = DialogFactory.showConfirmDialog(
            requireActivity(),
            getString(R.string.files__dialogCancelDownload__file),
            listener = object : DialogFactory.ConfirmListener {
                override fun onConfirm() {
                    viewModel.cancel()
                    findNavController().d()
                }

                // Declining closes the dialog and leaves the download running.
                override fun onCancel() {}
            }
        )
    }

    private fun navigateToFileItem(fileItem: FileItem) {
        // isFolder picks between the folder and file destinations; both receive the same item.
        if (FileItemUtils.isFolder(fileItem)) {
            findNavController().navigate(
                DownloadNavDirections.toDownloadFolder(
                    fileItem
                )
            )
        } else {
            findNavController().navigate(
                DownloadNavDirections.toDownloadFile(
                    fileItem
                )
            )
        }
    }

}

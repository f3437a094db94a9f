/*
 * Builds the bottom sheet of actions for the files currently selected in App.fileSelectionMap.
 * onViewCreated reads mode flags from the fragment arguments and derives facts about the
 * selection: its count, folders, sharing, offline and read-only state. From those facts it sets
 * which buttons show. It then wires click listeners that receive this sheet, and for a single
 * selection also the chosen item and an action number. One item gets its name, subtitle and a
 * Glide preview, while several items get a count label.
 */
package com.evsatro.evsatro.ui.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.FileItemClickListener
import app.ui.callbacks.FileListTypeClickListener
import app.ui.callbacks.FilesActionSheetClickListener
import callbacks.OfflineClickListener
import com.bumptech.glide.Glide
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.SheetFilesBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.BaseBottomSheetDialogFragment
import com.evsatro.evsatro.ui.files.adapter.FilesAdapter
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import androidx.core.view.isVisible
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import filetypes.FileTypes

class FilesActionSheet : BaseBottomSheetDialogFragment() {
    var callback1: Function0<Unit>? = null

    var callback2: Function0<Unit>? = null

    var callback3: Function0<Unit>? = null

    var callback4: Function0<Unit>? = null

    /**
     * The delegate binds to the view returned by onCreateView, so vb is only usable from
     * onViewCreated until the view is destroyed.
     */
    val vb by viewBinding(SheetFilesBinding::bind)

    /**
     * Fetched once, on first read in onViewCreated, and the same collection is reused by every
     * later read.
     */
    val selectedFileItems by lazy {
        App.fileSelectionMap.values
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; vb binds to this view.
        return inflater.inflate(R.layout.sheet_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key gives false, so with no arguments every flag is false
        // and the list type below is DEFAULT.
        val isRootDir = arguments?.getBoolean("is_root_dir", false) ?: false
        val isSearchMode = arguments?.getBoolean("is_search_mode", false) ?: false
        val isMyPublicLinksMode = arguments?.getBoolean("is_my_public_links_mode", false) ?: false
        val isFullScreen = arguments?.getBoolean("full_screen", false) ?: false
        // The safe cast makes a missing or differently typed value fall back to DEFAULT instead of
        // throwing.
        val fileListType =
            arguments?.getSerializable("listType") as? FileListType ?: FileListType.DEFAULT


        // An empty selection gives 0, which hides both the single and the multiple layout.
        val countItems = selectedFileItems.size
        // none() is true on an empty selection, so file-only buttons count an empty selection as
        // files only.
        val hasFilesOnly = selectedFileItems.none { FileTypes.isFolder(it) }
        val hasShared = selectedFileItems.any { it.isShared }
        val hasOffline = selectedFileItems.any { it.offlineInfo.state != FileItem.OfflineState.NOT_AVAILABLE }
        // Only an explicit isMyOwn == false counts; items with null shareInfo do not.
        val hasNotAvailableFiles = selectedFileItems.any { it.shareInfo?.isMyOwn == false }
        // Items with null shareInfo are not treated as read-only.
        val hasReadOnly = selectedFileItems.any { it.shareInfo?.permission == FileItem.Permission.READ }
        val isSearchFileList = fileListType == FileListType.SEARCH
        // Files of someone else's share cannot be deleted or shared on from here.
        val isRestricted = fileListType == FileListType.SHARED_WITH_ME

        vb.layoutSingleFile.isVisible = countItems == 1
        vb.layoutMultipleFiles.isVisible = countItems > 1
        // Reduces to one item, not read-only, and not a foreign share at the root. A foreign share
        // inside a subfolder shows the button, while the same share at the root hides it.
        vb.btnFilePublicLink.isVisible =
            countItems == 1 && !hasReadOnly && (hasNotAvailableFiles && !isRootDir || !hasNotAvailableFiles)
        vb.btnFilePublicLinkTxt.text =
            getString(if (isMyPublicLinksMode && isRootDir) 2132017240 else 2132017238)
        vb.btnFileOffline.isVisible = false
        vb.btnDocumentBox.isVisible = hasFilesOnly
        vb.btnFileProperties.isVisible =
            countItems == 1 && hasFilesOnly
        // Available for any files-only selection except in full-screen mode.
        vb.btnFileHistory.isVisible =
            hasFilesOnly && !isFullScreen
        // Hidden in SHARED_WITH_ME lists, for read-only items, and for foreign shares at the root.
        vb.btnFileSendMail.isVisible =
            !isRestricted && !hasReadOnly && (!hasNotAvailableFiles || !isRootDir)
        // In my-public-links mode at the root, the label is a plural string that includes the item
        // count.
        vb.btnFileSendMailTxt.text =
            if (isMyPublicLinksMode && isRootDir) AppUtils.getStringWithCount(
                2131886081, countItems
            ) else getString(
                2132017210
            )

        // Filter, folder and share differ only in hasShared, so for an eligible single item either
        // the filter button or the folder and share pair shows, never both.
        vb.btnFileJumpToFilter.isVisible =
            countItems == 1 && !isRestricted && !hasShared && !hasNotAvailableFiles && !hasReadOnly
        vb.btnFileJumpToFolder.isVisible =
            countItems == 1 && !isRestricted && hasShared && !hasNotAvailableFiles && !hasReadOnly
        vb.btnFileShare.isVisible =
            countItems == 1 && !isRestricted && hasShared && !hasNotAvailableFiles && !hasReadOnly
        // For DEFAULT lists these two buttons keep whatever visibility the layout gives them.
        if (fileListType != FileListType.DEFAULT) {
            // The root of a SEARCH list still shows this button, while the root of any other
            // non-default list hides it.
            vb.btnFolderAddFiles.isVisible =
                (!isRootDir || isSearchFileList) && !hasReadOnly
            vb.btnFolderAdd.isVisible =
                (!isRootDir || isSearchFileList) && !hasReadOnly
        }
        // Only a share of someone else, at the root of the list, can be left.
        vb.btnFileLeaveShare.isVisible = isRootDir && hasNotAvailableFiles && countItems == 1
        val btnFileRename = vb.root.findViewById<View>(R.id.btn_file_rename)
        // the items the rename dialog (FileItemLongClickHandler) takes: images and albums
        btnFileRename.isVisible = countItems == 1 && !hasReadOnly && !isFullScreen &&
            selectedFileItems.all { FileTypes.isImage(it) || FileTypes.isAlbum(it) }
        // The label and listener depend on whether any selected item is in a state other than
        // NOT_AVAILABLE.
        if (vb.btnFileOffline.isVisible) {
            vb.btnFileOfflineTxt.setText(if (hasOffline) 2132017304 else 2132017306)
            vb.btnFileOffline.setOnClickListener(OfflineClickListener(hasOffline, this))
        }
        // Each single-item listener gets the item plus an action number from 1 to 5, except the
        // public-link listener, which uses a constructor without a number.
        if (countItems == 1) {
            // Safe because countItems is exactly 1 here.
            val currentFile = selectedFileItems.first()
            vb.btnFileProperties.setOnClickListener(FilesActionSheetClickListener(this, 1))
            vb.btnFilePublicLink.setOnClickListener(FileItemClickListener(this, currentFile))
            vb.btnFileJumpToFolder.setOnClickListener(FileItemClickListener(currentFile, this, 1))
            vb.btnFileJumpToFilter.setOnClickListener(FileItemClickListener(currentFile, this, 2))
            vb.btnFileShare.setOnClickListener(FileItemClickListener(currentFile, this, 3))
            vb.btnFileLeaveShare.setOnClickListener(FileItemClickListener(currentFile, this, 4))
            btnFileRename.setOnClickListener(FileItemClickListener(currentFile, this, 5))
            // Folders hide the offline and shared icons and the subtitle, while files show a
            // subtitle and icons matching their state.
            if (FileTypes.isFolder(currentFile)) {
                vb.imgOffline.isVisible = false
                vb.imgShared.isVisible = false
                vb.fileInfo.isVisible = false
                vb.fileName.text = currentFile.name
            } else {
                vb.fileName.text = currentFile.name
                val isOffline = currentFile.offlineInfo.state == FileItem.OfflineState.AVAILABLE
                vb.imgOffline.isVisible = isOffline
                vb.imgShared.isVisible = currentFile.isShared
                vb.fileInfo.text = FilesHelper.getFileSubtitle(currentFile)
                vb.fileInfo.isVisible = true
            }
            // Items in PROCESSING or ERROR state get the fixed drawable in the else branch instead
            // of a preview.
            if (currentFile.offlineInfo.state != FileItem.OfflineState.PROCESSING
                && currentFile.offlineInfo.state != FileItem.OfflineState.ERROR
            ) {
                val placeholder = AppUtils.getDrawable(
                    App.instance.mainActivityRef, FilesHelper.getFileIconRes(currentFile)
                )
                when (currentFile.fileType) {
                    FileItem.FileType.IMAGE, FileItem.FileType.VIDEO -> {
                        // The preview source is tried in order: cached local path, then small
                        // thumbnail URL, then the type icon. For example, a null cached path with
                        // a thumbnail URL set loads the URL.
                        if (currentFile.cachedFilePath.isNullOrEmpty() && currentFile.thumbSmallUrl.isNullOrEmpty()
                        ) {
                            Glide.with(vb.root).load(placeholder).into(vb.imgPreview)
                        } else {
                            val request = if (currentFile.cachedFilePath.isNullOrEmpty()) {
                                Glide.with(vb.root).load(currentFile.thumbSmallUrl)
                            } else {
                                Glide.with(vb.root).load(currentFile.cachedFilePath)
                            }
                            // Uses the adapter's size and options so the preview matches the list
                            // rows; the type icon shows while loading and on failure.
                            request.override(
                                FilesAdapter.imgSize.value, FilesAdapter.imgSize.value
                            ).placeholder(placeholder).error(placeholder)
                                .apply(FilesAdapter.requestOptions.value).into(vb.imgPreview)
                        }
                    }

                    else -> {
                        Glide.with(vb.root).load(placeholder).into(vb.imgPreview)
                    }
                }
            } else {
                Glide.with(vb.root).load(
                    AppUtils.getDrawable(App.instance.mainActivityRef, 2131231240)
                ).into(vb.imgPreview)
            }
        } else {
            // With several items, the count and a plural label replace the single-file header.
            vb.itemsSelectedCount.text = countItems.toString()
            vb.itemsSelectedLabel.text =
                resources.getQuantityString(2131886094, countItems, countItems)
        }
        // These listeners are set for any count, including buttons hidden above.
        vb.btnFileHistory.setOnClickListener(FilesActionSheetClickListener(this, 2))
        vb.btnDocumentBox.setOnClickListener(FilesActionSheetClickListener(this, 3))
        vb.btnFolderAddFiles.setOnClickListener(
            FileListTypeClickListener(this, fileListType, 1)
        )
        vb.btnFolderAdd.setOnClickListener(
            FileListTypeClickListener(this, fileListType, 0)
        )
        // Action 0 of this listener is the send-mail action.
        vb.btnFileSendMail.setOnClickListener(FilesActionSheetClickListener(this, 0))
    }

}

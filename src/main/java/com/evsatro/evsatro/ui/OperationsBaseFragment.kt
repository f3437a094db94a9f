/*
 * Turns the outcomes of long-running file and photo operations into on-screen feedback for the
 * fragments that extend this class. Once the view is ready, events from
 * FilesBlockingOperationHandler are collected while the view is started. onOperationEvent sends
 * each event to one of four places: showOperationStatus for progress, showOperationResult for
 * completion, handleFailure for errors, or it hides the progress UI for Loading. Each handler then
 * branches on the operation type to show toasts, progress dialogs or share choosers, and may
 * update shared App state (currentFolderPath, currentTrackItem, fileSelectionMap, playlistItems).
 * onResume also finishes a nested navigation that NavActivityVM holds as pending.
 */
package com.evsatro.evsatro.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.files.operations.FilesBlockingOperationHandler
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.utils.isAlive
import com.evsatro.evsatro.ui.utils.isDialogShowing
import com.evsatro.evsatro.ui.view.CircularProgressBar
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.cloudikecommon.exceptions.PermissionsNotGrantedException
import com.evsatro.cloudikecommon.exceptions.QuotaExceededException
import com.evsatro.sdk.core.exceptions.share.CollaboratorsCountExceededException
import com.evsatro.sdk.core.exceptions.share.InvalidCollaboratorException
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.exceptions.MoveToSubfolderException
import com.evsatro.sdk.files.data.exceptions.SameFolderException
import com.evsatro.sdk.files.data.share.ShareOperationResult
import com.evsatro.sdk.photos.features.share.data.ShareOperationResult as PhotosShareOperationResult
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.operations.download.DownloadStatus
import fileoperations.CopyFilesOperation
import fileoperations.CreateDirectoryOperation
import fileoperations.DeleteFileItemsOperation
import fileoperations.DeleteSharedLinkOperation
import fileoperations.EditSharedLinkOperation
import fileoperations.FetchSharedLinkOperation
import fileoperations.MoveFilesOperation
import fileoperations.RenameFileItemOperation
import fileoperations.ShareFilesOperation
import filetypes.FileTypes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.photos.action.AddMediaToAlbum
import app.photos.action.AlbumItemRename
import app.photos.action.AlbumItemsAdded
import app.photos.action.AlbumMediaChange
import app.photos.action.AlbumsLoaded
import app.photos.action.Credentials
import app.photos.action.FamilyMemberRef
import app.photos.action.FolderItemsImported
import app.photos.action.ItemsAdded
import app.photos.action.ItemsRemoved
import app.photos.action.ItemsRestored
import app.photos.action.ItemsSelected
import app.photos.action.MemberRoleChange
import app.photos.action.SelectionState
import app.photos.action.SharedAlbumLink
import app.photos.action.SharedLinkConfigure
import app.photos.action.SharedLinkItems
import app.photos.action.SharedLinkLoaded
import app.photos.action.TimelineItemsLoaded
import app.photos.action.TimelineItemsSelected
import app.photos.action.TimelineTrashLoad
import app.photos.action.TokenUpdate
import app.photos.action.TrashItemsDelete
import app.photos.action.TrashItemsLoaded
import app.photos.action.TrashRestore
import sharing.FileSharer
import app.support2.Failure
import app.support2.Loading
import app.support2.OneShotValue
import app.support2.PairWrapper
import app.support2.Success
import android.text.TextUtils
import app.support.AppHelper
import java.io.File
import java.net.UnknownHostException
import java.util.Locale

/**
 * Subclasses can override handleFailure, showOperationStatus and showOperationResult, and call the
 * base version for every operation type handled here.
 */
abstract class OperationsBaseFragment<T> : BaseFragment() {

    /**
     * Shared with the host activity, so the pending route fields read in onResume survive while
     * this fragment is not resumed.
     */
    val navActivityViewModel: NavActivityVM by activityViewModels()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The handler is reached through its shared instance, so every fragment extending this
        // class collects the same event stream.
        val events = FilesBlockingOperationHandler.instance.events
        val lifecycleOwner = viewLifecycleOwner
        // Collection is tied to the view lifecycle, not the fragment. It runs only while the view
        // is at least STARTED and is cancelled when the view is destroyed, so toasts and dialogs
        // are never driven from a detached view.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous block when a new event arrives, but
                // onOperationEvent does not suspend, so each event is handled in full.
                events.collectLatest {
                    onOperationEvent(it)
                }
            }
        }
    }

    /**
     * The pending navigation runs before super.onResume.
     */
    override fun onResume() {
        if (hostActivity is NavActivity) {
            val vm = navActivityViewModel
            val controller = findNavController()
            // Runs a nested navigation that was requested while this screen was not resumed
            if (vm.routePopUpToIncluded != 0) {
                // NavController.navigate throws when the destination cannot be reached from the
                // current graph position, so the attempt is wrapped and only logged.
                try {
                    // Navigation is skipped when the controller already sits on the target or on
                    // routeToPopUpTo, which avoids pushing the same destination twice.
                    if (controller.currentDestination?.id != vm.routePopUpToIncluded &&
                        controller.currentDestination?.id != vm.routeToPopUpTo
                    ) {
                        controller.navigate(vm.routePopUpToIncluded, vm.routeBlockOptions, null)
                    }
                } catch (e: Throwable) {
                    AppUtils.logWarning(
                        "NavActivityVM",
                        "pendingNestedNavDest can't be reached from the current destination, probably because the user has already left the desired destination",
                        e
                    )
                } finally {
                    // The finally block resets the request to its idle values (-1, 0, null)
                    // whether or not navigation succeeded, so a pending route is tried at most
                    // once.
                    vm.routeToPopUpTo = -1
                    vm.routePopUpToIncluded = 0
                    vm.routeBlockOptions = null
                }
            }
        }
        super.onResume()
    }

    /**
     * Returns true when the failure produced user feedback. It returns false when the operation
     * type is not matched here, or when the matched branch leaves eventName null, so an override
     * can handle the rest. The progress dialog and action mode are cleared first in every case.
     */
    open fun handleFailure(failure: Failure): Boolean {
        hideProgressDialog()
        setActionMode(false)
        val t = failure.error
        // The no-connection check covers both a direct UnknownHostException and one wrapped as the
        // cause, and it wins over any per-operation message.
        if (t is UnknownHostException || t?.cause is UnknownHostException) {
            ToastHelper.showNoConnection(activity)
            return true
        }

        if (t is QuotaExceededException) {
            // The family-aware storage message applies only to a photos fragment that is not in
            // family mode.
            val handleFamily = this is PhotosOpBaseFragment && !this.isFamilyModeActive
            showOperationError(activity, null, null, handleFamily)
            return true
        }

        // The when block below only fills these three values; the shared branch after it decides
        // how to show them.
        var errorMessage: String? = null
        var eventName: String? = null
        var eventParams: String? = null

        when (val op = failure.first) {
            is AlbumMediaChange -> {
                eventName = "Create album"
            }
            is AlbumItemRename -> {
                eventName = "Rename album"
            }
            is AddMediaToAlbum -> {
                // A permissions failure while adding to an album shows its own error whose action
                // asks for media permissions again and then retries addToAlbum with the same
                // arguments. eventName stays null, so the method returns false.
                if (t is PermissionsNotGrantedException) {
                    ToastHelper.showErrorWithDefaults(activity,
                            getString(R.string.shared_album_photos_not_deleted_in_shared_albums),
                            getString(R.string.Dismiss),
                            {
                                checkMediaPermissions(false) {
                                    (this as? PhotosOpBaseFragment)?.rootVM?.addToAlbum(op.albumId, op.mediaIds, op.mediaUris, op.replaceExisting, op.notifyListeners)
                                }
                            }
                    )
                } else {
                    eventName = "Add to album"
                }
            }
            is SharedAlbumLink -> {
                eventName = "Share album"
            }
            is SharedLinkConfigure -> eventName = "Edit shared link"
            is SharedLinkLoaded -> eventName = "Delete shared link"
            is SharedLinkItems -> eventName = "Share photos"
            is TrashRestore -> eventName = "Restore all from trash"
            is TrashItemsDelete -> eventName = "Restore from trash"
            is TimelineTrashLoad -> eventName = "Delete all from trash"
            is TrashItemsLoaded -> eventName = "Delete from trash"
            is TimelineItemsLoaded -> eventName = "Delete from timeline"
            is AlbumItemsAdded -> eventName = "Delete from album"
            is AlbumsLoaded -> eventName = "Delete albums"
            is SelectionState -> eventName = "Create Family"
            is Credentials -> eventName = "Join Family"
            is FamilyMemberRef -> eventName = "Edit Family member"
            is TokenUpdate -> eventName = "Delete Family"
            is MemberRoleChange -> eventName = "Delete Family member"
            is ItemsRestored -> eventName = "Copy to Family"
            is ItemsRemoved -> eventName = "Copy to Personal"
            is FolderItemsImported -> {
                eventName = "Download to phone"
            }
            is TimelineItemsSelected ->
                eventName = "Export photos"
            is ItemsSelected -> eventName = "Add To Favorites"
            is ItemsAdded -> eventName = "Remove From Favorites"

            is CreateDirectoryOperation -> {
                errorMessage = getString(R.string.fileerror_create_folder)
                eventName = "Create directory"
            }
            is RenameFileItemOperation -> {
                // The message depends on whether the item being renamed is a folder or a file.
                errorMessage = getString(if (FileTypes.isFolder(op.fileItem)) R.string.fileerror_rename_folder else R.string.fileerror_rename_file)
                eventName = "Rename"
            }
            is MoveFilesOperation -> {
                eventName = "Move"
                // Only SameFolderException and MoveToSubfolderException get a specific message.
                // Any other move error leaves errorMessage null and falls through to
                // handleError("Move", t).
                if (t is SameFolderException) {
                    errorMessage = getString(R.string.fileerror_move_same_folder)
                    // eventParams is passed as the third argument of showErrorWithDefaults,
                    // together with the specific message.
                    eventParams = getString(R.string.allow_duplicates)
                } else if (t is MoveToSubfolderException) {
                    errorMessage = getString(R.string.fileerror_move_subfolder)
                    eventParams = getString(R.string.allow_duplicates)
                }
            }
            is CopyFilesOperation -> {
                // Copy has a specific message only for SameFolderException; any other error goes
                // to the generic handleError path.
                if (t is SameFolderException) {
                    errorMessage = getString(R.string.fileerror_move_same_folder)
                    eventParams = getString(R.string.allow_duplicates)
                }
                eventName = "Copy"
            }
        }

        // A non-empty errorMessage shows that toast and reports the failure through
        // onOperationFailed; otherwise handleError gets the event name. For example, a
        // CopyFilesOperation failing with SameFolderException shows fileerror_move_same_folder,
        // and any other copy error calls handleError("Copy", t).
        if (eventName != null) {
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                ToastHelper.showErrorWithDefaults(activity, errorMessage, eventParams)
                AppHelpers.onOperationFailed(t, eventName, null, true)
            } else {
                handleError(eventName, t)
            }

            return true
        }
        return false
    }

    /**
     * Handles in-progress Success events and ends action mode first. Most types show one status
     * message. The two download types also drive a progress dialog from success.data.
     */
    open fun showOperationStatus(success: Success) {
        setActionMode(false)
        when (val op = success.first) {
            is AlbumMediaChange -> showMessageRes(R.string.photos_op_album_status)
            is AlbumItemRename -> showMessageRes(R.string.photos_op_album_rename_status)
            is AddMediaToAlbum -> showMessageRes(R.string.photos_op_addtoalbum_status)
            is SharedAlbumLink -> showMessageRes(R.string.photos_op_sharelink_status)
            is SharedLinkConfigure -> showMessageRes(R.string.photos_op_sharelink_status)
            is SharedLinkLoaded -> showMessageRes(R.string.photos_op_share_link_delete_status)
            is SharedLinkItems -> showMessageRes(R.string.photos_op_sharelink_status)
            is TrashRestore -> showMessageRes(R.string.photos_op_restore_status)
            is TrashItemsDelete -> showMessageRes(R.string.photos_op_restore_status)
            is TimelineTrashLoad -> showMessageRes(R.string.photos_op_delete_status)
            is TrashItemsLoaded -> showMessageRes(R.string.photos_op_delete_status)
            is TimelineItemsLoaded -> showMessageRes(R.string.photos_op_delete_status)
            is AlbumItemsAdded -> showMessageRes(R.string.photos_op_delete_status)
            is AlbumsLoaded -> showMessageRes(R.string.photos_op_delete_status)
            is SelectionState -> showMessageRes(R.string.photos_op_create_status)
            is Credentials -> showMessageText("")
            is FamilyMemberRef -> showMessageRes(R.string.photos_op_album_rename_status)
            is TokenUpdate -> showMessageRes(R.string.photos_op_delete_status)
            is MemberRoleChange -> showMessageRes(R.string.photos_op_delete_status)
            is ItemsRestored -> showMessageRes(R.string.photos_op_copy_status)
            is ItemsRemoved -> showMessageRes(R.string.photos_op_copy_status)
            is TimelineItemsSelected -> {
                // For this type, success.data is expected to be a DownloadStatus. Other values
                // leave the dialog open without updating it.
                val data = success.data

                // The progress dialog is opened only when no dialog is showing, so repeated
                // progress events reuse one dialog instead of stacking new ones.
                if (!DialogHelper.currentDialog.isDialogShowing()) {
                    val dismissText: String = getString(R.string.Cancel)
                    // The Cancel action for the dialog. It stops the operation held by
                    // PhotosBlockingOperationHandler, then hides the dialog whether or not an
                    // operation was running.
                    val dismissListener = {
                        val handler = PhotosBlockingOperationHandler
                        val operation = handler.value
                        if (operation != null) {
                            // An operation of another type is still cancelled; the warning only
                            // records that the cancel path was not built for it.
                            if (operation !is TimelineItemsSelected) {
                                AppUtils.logWarning("PhotosBlockingOperationHandler", "cancel operation $operation is not handled", null)
                            }
                            // Cancellation order: the running export's subscription is disposed,
                            // then Loading is posted so collectors hide the dialog. Clearing the
                            // current operation last makes a second cancel tap do nothing.
                            handler.disposable?.dispose()
                            handler.state.postValue(OneShotValue(Loading(operation)))
                            handler.value = null
                        }
                        hideProgressDialog()
                    }
                    val title = getString(R.string.photos_downloading_status)
                    val dialog = DialogHelper.currentDialog
                    // The check is repeated, and the host must be alive, because
                    // showProgressDialog needs a non-null hostActivity.
                    if ((dialog == null || !dialog.isShowing) && hostActivity.isAlive()) {
                        DialogHelper.showProgressDialog(hostActivity!!, title, false, dismissText, dismissListener)
                    }
                }
                // Progress is written only while a dialog is up. Both views are looked up by id,
                // so a dialog without those views is left untouched.
                if (DialogHelper.currentDialog.isDialogShowing()) {
                    var downloadStatus: DownloadStatus? = null
                    if (data is DownloadStatus) {
                        downloadStatus = data
                    }
                    if (downloadStatus != null) {
                        // Each photo gets an equal share of 100, and the partial progress of the
                        // current photo is added to the share of finished ones. With 4 photos, 2
                        // done and currentPhotoProgress 0.5, the share is 25 and the total is 0.5
                        // × 25 + 2 × 25 = 62.5.
                        val percentPerPhoto = 100f / downloadStatus.totalPhotoCount
                        val currentTotalProgress = downloadStatus.currentPhotoProgress * 100f * percentPerPhoto / 100f + downloadStatus.downloadedPhotoCount * percentPerPhoto

                        DialogHelper.currentDialog?.findViewById<CircularProgressBar>(R.id.dialog_progress)?.let {
                            it.progress = currentTotalProgress
                        }
                        DialogHelper.currentDialog?.findViewById<AppCompatTextView>(R.id.dialog_message)?.let {
                            // The plural form is picked by the downloaded count and formatted with
                            // both the downloaded and the total counts.
                            it.text = resources.getQuantityString(R.plurals.gallery_download_progress_dialog_title, downloadStatus.downloadedPhotoCount, downloadStatus.downloadedPhotoCount, downloadStatus.totalPhotoCount)
                        }
                    }
                }
            }
            is FolderItemsImported -> {
                val data = success.data

                // If no dialog is showing yet, the downloading status is shown first.
                if (!DialogHelper.currentDialog.isDialogShowing()) {
                    showMessageRes(R.string.photos_downloading_status)
                }
                if (DialogHelper.currentDialog.isDialogShowing()) {
                    var progress: Float? = null
                    // Here success.data is a progress Float that goes straight to the bar. Any
                    // other type leaves the bar as it is.
                    if (data is Float) {
                        progress = data
                    }
                    if (progress != null) {
                        DialogHelper.currentDialog?.findViewById<CircularProgressBar>(R.id.dialog_progress)?.let {
                            it.progress = progress
                        }
                    }
                }
            }
            is ItemsSelected -> showMessageRes(R.string.photos_op_favorite_status)
            is ItemsAdded -> showMessageRes(R.string.photos_op_unfavorite_status)
            is DeleteFileItemsOperation -> showMessageRes(R.string.photos_op_delete_status)
            is CreateDirectoryOperation -> showMessageRes(R.string.photos_op_create_status)
            is RenameFileItemOperation -> showMessageRes(R.string.photos_op_album_rename_status)
            is CopyFilesOperation -> showMessageRes(R.string.photos_op_copy_status)
            is MoveFilesOperation -> showMessageRes(R.string.photos_op_move_status)
            is DeleteSharedLinkOperation -> showMessageRes(R.string.toast_link_removed)
            is ShareFilesOperation, is EditSharedLinkOperation -> showMessageRes(R.string.photos_op_sharelink_status)
            is FetchSharedLinkOperation -> showMessageRes(R.string.shareserror_work_with_shared_link)
        }
    }

    /**
     * Dispatches a one-shot event by the type of its content. Each branch acts only when
     * consume(true) returns a non-null value. Success content is left in place, while PairWrapper,
     * Failure and Loading content is set to null after handling.
     */
    fun onOperationEvent(event: OneShotValue<*>) {
        when (event.content) {
            is Success -> {
                // Success events keep their content so that progress updates can keep flowing to
                // showOperationStatus.
                event.consume(true)?.let { showOperationStatus(it as Success) }
            }
            is PairWrapper -> {
                event.consume(true)?.let {
                    showOperationResult(it as PairWrapper)
                    event.content = null
                }
            }
            is Failure -> {
                event.consume(true)?.let {
                    handleFailure(it as Failure)
                    event.content = null
                }
            }
            is Loading<*> -> {
                event.consume(true)?.let {
                    // A Loading event is what the Cancel action in showOperationStatus posts, so
                    // here it closes the progress dialog and ends action mode.
                    hideProgressDialog()
                    setActionMode(false)
                    event.content = null
                }
            }
        }
    }

    /**
     * Shows one toast for each collaborator exception that matches, so two invalid users give two
     * toasts. Exceptions of any other type are skipped without a message.
     */
    fun showCollaboratorErrors(exceptions: List<Throwable>) {
        for (t in exceptions) {
            if (t is InvalidCollaboratorException) {
                ToastHelper.showErrorWithDefaults(activity, getString(R.string.toast_user_not_found))
            } else if (t is CollaboratorsCountExceededException) {
                ToastHelper.showErrorWithDefaults(activity, getString(R.string.toast_collaborators_exceed))
            }
        }
    }

    /**
     * Handles completed operations, carried as a PairWrapper of operation and result data.
     * Progress and action mode are cleared first. Several branches cast data to the type their
     * operation returns, and some also update shared App state so that open screens match the
     * result.
     */
    open fun showOperationResult(pair: PairWrapper) {
        hideProgressDialog()
        setActionMode(false)
        val op = pair.first

        val data = pair.second
        when (op) {
            is AlbumMediaChange -> ToastHelper.showSuccess(activity, getString(R.string.photos_op_album_result))
            is AlbumItemRename -> ToastHelper.showSuccess(activity, getString(R.string.album_rename_success_toast))
            is AddMediaToAlbum -> {
                // The count adds media ids and media URIs, so 3 ids and 2 URIs give a toast for 5
                // items.
                val count = op.mediaIds.size + op.mediaUris.size
                ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_addtoalbum_result_pl, count, count))
                // A review prompt is requested only when notifyListeners is false.
                if (!op.notifyListeners) {
                    AppHelper.requestReviewIfEligible("family_cloud_actions_album_add")
                }
            }
            is SharedAlbumLink -> {
                // For the album share types, data is the photos share result. A link is shared
                // with the album description as its subject.
                data as PhotosShareOperationResult
                handleShareLinkResult(data, (op).albumItem.description)
            }
            is SharedLinkConfigure -> {
                data as PhotosShareOperationResult
                handleShareLinkResult(data, op.albumItem.description)
            }
            is SharedLinkItems -> {
                data as PhotosShareOperationResult
                handleShareLinkResult(data, null)
            }
            is SharedLinkLoaded -> {
                ToastHelper.showSuccess(activity, getString(R.string.toast_link_success_removed))
            }
            else -> {
                // For restores, a count toast appears only if some items succeeded. The result
                // code is then checked separately, so a partial restore can show both the count
                // and a low-storage message.
                if (op is TrashRestore || op is TrashItemsDelete) {
                    data as OperationResult
                    if (!data.successfulPhotoItemIds.isEmpty()) {
                        val count = data.successfulPhotoItemIds.size
                        ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_restore_result_pl, count, count))
                    }
                    handleOperationResult(data.code, getString(R.string.photos_op_restore_low_storage_title), getString(R.string.photos_op_copy_low_storage_msg))
                } else if (op is TimelineTrashLoad) {
                    data as OperationResult
                    // Emptying the trash reports either success or whatever the code maps to in
                    // handleOperationResult, never both.
                    if (data.code == OperationResult.Code.SUCCESS) {
                        ToastHelper.showSuccess(activity, getString(R.string.photos_op_delete_result))
                    } else handleOperationResult(data.code)
                } else if (op is TrashItemsLoaded || op is TimelineItemsLoaded) {
                    data as OperationResult
                    // The delete count comes from numProcessedPhotos. With zero processed, only
                    // the code check runs.
                    if (data.numProcessedPhotos > 0) {
                        ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_delete_result_pl, data.numProcessedPhotos, data.numProcessedPhotos))
                    }
                    handleOperationResult(data.code)
                } else if (op is AlbumItemsAdded) {
                    ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_album_delete_result_pl, op.items.size, op.items.size))
                } else if (op is AlbumsLoaded) {
                    // The plural is picked by album count. A single album gets the extra trimming
                    // below.
                    var textFormat = resources.getQuantityString(R.plurals.photos_op_album_delete_album_result_pl, op.albumList.size, op.albumList.size)
                    if (op.albumList.size == 1) {
                        // Drops the leading count and capitalizes the remaining text
                        textFormat = textFormat.substringAfter(" ").replaceFirstChar { it.titlecase(Locale.ROOT) }
                    }
                    ToastHelper.showSuccess(activity, textFormat)
                } else if (op is TokenUpdate) {
                    ToastHelper.showSuccess(activity, getString(R.string.family_delete_success))
                } else if (op is MemberRoleChange) {
                    ToastHelper.showSuccess(activity, getString(R.string.family_member_delete_success))
                } else if (op is ItemsRestored) {
                    data as OperationResult
                    if (!data.successfulPhotoItemIds.isEmpty()) {
                        ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_copy_result_pl, data.successfulPhotoItemIds.size, data.successfulPhotoItemIds.size))
                    }
                    // handleFamily is forced to true here instead of being derived from this
                    // fragment.
                    handleOperationResult(data.code, handleFamily = true)
                } else if (op is ItemsRemoved) {
                    data as OperationResult
                    if (!data.successfulPhotoItemIds.isEmpty()) {
                        ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_copy_result_fp, data.successfulPhotoItemIds.size, data.successfulPhotoItemIds.size))
                    }
                    handleOperationResult(data.code)
                } else if (op is FolderItemsImported) {
                    ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_fp_download_result_pl, op.items.size, op.items.size))
                    AppHelper.requestReviewIfEligible("photos_actions_download")
                } else if (op is TimelineItemsSelected) {
                    // The send event is recorded first. data is then expected to be a list of file
                    // path strings that are shared as files. A non-list value shares nothing.
                    op.timeline.onMediaEvent(MediaEventType.SEND, op.items)
                    val files = if (data is List<*>) data else null
                    files?.let {
                        FileSharer.shareFiles(it.map { f -> File(f as String) })
                    }
                } else if (op is ItemsSelected) {
                    ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_favorite_result_pl, op.items.size, op.items.size))
                    AppHelper.requestReviewIfEligible("photos_actions_add_to_favorites")
                } else if (op is ItemsAdded) {
                    ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_unfavorite_result_pl, op.items.size, op.items.size))
                } else if (op is Credentials) {
                    ToastHelper.showSuccess(activity, getString(R.string.family_join_success))
                } else if (op is FamilyMemberRef) {
                    ToastHelper.showSuccess(activity, getString(R.string.photos_op_album_rename_result))
                } else if (op is CreateDirectoryOperation) {
                    ToastHelper.showSuccess(activity, getString(R.string.create_folder_success))
                } else if (op is RenameFileItemOperation) {
                    // Renaming a folder can return an item with a new id. If App.currentFolderPath
                    // held the old id, it is moved to the new one.
                    if (FileTypes.isFolder(op.fileItem)) {
                        App.currentFolderPath.let {
                            if (it.value == op.fileItem.id) {
                                it.value = (data as FileItem).id
                            }
                        }
                    }

                    // The message is chosen from the original item, before data is cast to the
                    // renamed FileItem.
                    @StringRes val successText = if (FileTypes.isFolder(op.fileItem)) R.string.file_rename_folder_success else R.string.file_rename_file_success

                    data as FileItem
                    App.currentTrackItem.let {
                        // The current track is matched by its old name, not by id, and is replaced
                        // with the renamed item.
                        if (it.value?.name == op.fileItem.name) {
                            it.value = data
                        }
                    }
                    // A single selection holding the old name is re-keyed under the returned
                    // item's id, since the map is keyed by id.
                    if (App.fileSelectionMap.size == 1 && App.fileSelectionMap.values.first().name == op.fileItem.name) {
                        App.fileSelectionMap.clear()
                        App.fileSelectionMap[data.id] = data
                    }
                    ToastHelper.showSuccess(activity, getString(successText))
                } else if (op is DeleteFileItemsOperation) {
                    // One deleted folder gets the folder message. Any other mix or count gets the
                    // plural file count.
                    if (op.fileItems.size == 1 && FileTypes.isFolder(op.fileItems[0])) {
                        ToastHelper.showSuccess(activity, getString(R.string.file_delete_folder_success))
                    } else {
                        ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.photos_op_delete_result_pl, op.fileItems.size, op.fileItems.size))
                    }
                    // Deleting only the current track takes it out of playback and the playlist
                    // through removeFromSelection.
                    if (op.fileItems.size == 1) {
                        if (op.fileItems[0].id == App.currentTrackItem.value?.id) {
                            removeFromSelection(op.fileItems[0])
                        }
                    }
                } else if (op is CopyFilesOperation) {
                    ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.file_copy_files_success_pl, op.files.size, op.files.size))
                } else if (op is MoveFilesOperation) {
                    ToastHelper.showSuccess(activity, resources.getQuantityString(R.plurals.file_move_files_success_pl, op.files.size, op.files.size))
                    // As with delete, moving only the current track drops it from playback and the
                    // playlist.
                    if (op.files.size == 1) {
                        if (op.files[0].id == App.currentTrackItem.value?.id) {
                            removeFromSelection(op.files[0])
                        }
                    }
                } else if (op is DeleteSharedLinkOperation) {
                    ToastHelper.showSuccess(activity, getString(R.string.toast_link_success_removed))
                    // Only with exactly one selected item is that item marked isShared = false.
                    // With zero or several selected items the map is left unchanged.
                    if (App.fileSelectionMap.size == 1) {
                        val fileItem = App.fileSelectionMap.values.first()
                        App.fileSelectionMap[fileItem.id] = App.fileSelectionMap[fileItem.id]!!.copy(isShared = false)
                    }
                } else if (op is ShareFilesOperation) {
                    data as ShareOperationResult
                    // For file share and edit results, data is the files share result. fileId ties
                    // it to the selection update in handleShareResult.
                    handleShareResult(data, op.fileId)
                } else if (op is EditSharedLinkOperation) {
                    data as ShareOperationResult
                    handleShareResult(data, op.fileId)
                } else if (op is FetchSharedLinkOperation) {
                    data as SharedLinkItem
                    // A fetched link is offered through the share chooser, with the file name as
                    // subject.
                    shareText(data.link, data.fileName)
                }
            }
        }
    }

    /**
     * Builds an ACTION_SEND intent with the text and an optional subject, wraps it in the chooser
     * from AppUtils.createChooser and starts it.
     */
    fun shareText(text: String?, subject: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        if (subject != null) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        try {
            val uri = Uri.parse(text)
            val intent = if (uri != null) {
                // The intent carries only text, so it is typed "text/plain" whatever the link ends
                // with.
                sendIntent.type = "text/plain"
                AppUtils.createChooser(requireContext(), sendIntent)
            } else null
            intent?.let { startActivity(it) }
        } catch (_: ActivityNotFoundException) {
            // If no app can take the intent, a message dialog replaces the chooser.
            DialogHelper.showMessageDialog(context, getString(R.string.any_app_client_not_found))
        }
    }

    fun showOperationError(activity: FragmentActivity?, title: String?, msg: String?, handleFamily: Boolean) {
        // A user counts as a new family member when the family handling is requested and the
        // stored family owner id differs from the user's own id.
        val isNewFamilyUser = handleFamily && Prefs2.getProfileFamilyOwnerId() != Prefs2.getProfileUserId()
        // For such a user the invitation badge text replaces the title, and the last argument to
        // showStorageCta becomes false.
        val badge = if (isNewFamilyUser) getString(R.string.family_plan_invitation_list_item_badge) else title

        ToastHelper.showStorageCta(activity, badge, msg, !isNewFamilyUser)
    }

    /**
     * Maps an operation result code to feedback. LOW_CLOUD_STORAGE shows the storage message,
     * ANOTHER_ERROR goes to the generic handleError, and every other code, SUCCESS included, shows
     * nothing. handleFamily defaults from this fragment's type and family mode at call time.
     */
    fun handleOperationResult(
        code: OperationResult.Code,
        title: String? = null,
        msg: String? = null,
        handleFamily: Boolean = this is PhotosOpBaseFragment && !this.isFamilyModeActive,
    ) {
        when (code) {
            OperationResult.Code.LOW_CLOUD_STORAGE -> showOperationError(activity, title, msg, handleFamily)
            OperationResult.Code.ANOTHER_ERROR -> handleError(null, null)
            else -> {
            }
        }
    }

    /**
     * Handles a file share result. Collaborator errors are shown first. Then, if invitations were
     * sent, a toast uses the sent and total collaborator counts; if none were sent, the link is
     * shared as text instead.
     */
    fun handleShareResult(result: ShareOperationResult, fileId: String) {
        showCollaboratorErrors(result.caughtExceptions)
        if (result.invitationsSent > 0) {
            ToastHelper.showSuccess(activity, getString(R.string.toast_share_with_people_result, result.invitationsSent, result.totalCollaboratorCount))
        } else {
            shareText(result.sharedLinkItem.link, result.sharedLinkItem.fileName)
        }
        // When the single selected item is the shared file, it is copied with isShared set from
        // whether the link is non-empty. TextUtils.isEmpty treats both null and "" as empty.
        if (App.fileSelectionMap.size == 1 && fileId == App.fileSelectionMap.values.first().id) {
            val fileItem = App.fileSelectionMap[fileId]!!
            App.fileSelectionMap[fileId] = fileItem.copy(
                isShared = !TextUtils.isEmpty(result.sharedLinkItem.link)
            )
        }
    }

    /**
     * The photos version of handleShareResult. It follows the same invitations-or-link rule but
     * uses the given name as subject and does not touch the file selection.
     */
    fun handleShareLinkResult(result: PhotosShareOperationResult, fileName: String?) {
        showCollaboratorErrors(result.caughtExceptions)
        if (result.invitationsSent > 0) {
            ToastHelper.showSuccess(activity, getString(R.string.toast_share_with_people_result, result.invitationsSent, result.totalCollaboratorCount))
        } else {
            shareText(result.sharedLinkItem.link, fileName)
        }
    }

    companion object {
        /**
         * Playback moves to the next track, or else the previous one. If neither is available, the
         * media controller is released. The playlist is then rebuilt as a new list without any
         * item whose id matches the track.
         */
        fun removeFromSelection(track: FileItem) {
            AppHelpers.getApp().let {
                if (!it.playNextTrack() && !it.playPreviousTrack()) it.releaseMediaController(false)
            }
            // A fresh list is assigned instead of removing from the current one, so whatever holds
            // playlistItems receives a new value.
            App.playlistItems.value = ArrayList<FileItem>().also { r ->
                App.playlistItems.value.forEach {
                    if (it.id != track.id) r.add(it)
                }
            }
        }
    }
}

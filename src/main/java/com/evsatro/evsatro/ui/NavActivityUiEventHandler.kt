/*
 * Turns one UiState taken from a OneShotValue into navigation, dialogs or messages on NavActivity.
 * File lists rebuild the folder stack and open the Files home, shared albums and files open in the
 * photos or files tab, and share errors show a password dialog or a placeholder. dialogHolder is
 * shared between branches: the password-required branch stores its input dialog there, and a later
 * wrong-password result edits that same dialog, so the second only has an effect after the first.
 */
package com.evsatro.evsatro.ui

import androidx.core.os.bundleOf
import app.support2.OneShotValue
import app.ui.events.AlbumState
import app.ui.events.ErrorState
import app.ui.events.FileItemState
import app.ui.events.FileListState
import app.ui.events.MessageState
import app.ui.events.ResetState
import app.ui.events.ShareErrorState
import app.ui.events.UiState
import folders.FolderData
import search.ui.SearchArgsBuilder
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.files.utils.FilesSearchType
import com.evsatro.evsatro.ui.files.utils.FolderDataType
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.core.exceptions.WrongPasswordException
import com.evsatro.sdk.core.exceptions.share.NotInTheCollaboratorListException
import com.evsatro.sdk.core.exceptions.share.PasswordRequiredException
import com.evsatro.sdk.core.exceptions.share.SharedLinkExpiredException
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException

fun NavActivity.handleUiState(oneShotValue: OneShotValue<UiState>) {
    // consume(false) reads the state; handled is then set per branch, and ErrorState and
    // ResetState leave it unchanged.
    when (val uiState = oneShotValue.consume(false)) {
        is FileListState -> {
            DialogHelper.dismissCurrentDialog()
            val isFirstEnter = true
            oneShotValue.handled = isFirstEnter
            // The root "Files" entry with an empty id goes first, then one entry per item in list
            // order: for fileItems [X, Y] the pushes are Files(""), X, Y, and the current path
            // becomes X's id.
            viewModel.pushFolderData(
                FolderData(getString(R.string.title_files), ""),
                FolderDataType.LIST
            )
            // The cast is unchecked, so an element that is not a FileItem fails only when its name
            // is read in the loop.
            @Suppress("UNCHECKED_CAST")
            val fileItems = uiState.fileItems as List<FileItem>
            fileItems.forEach {
                viewModel.pushFolderData(FolderData(it.name, it.id), FolderDataType.LIST)
            }
            // fileItems starts at the innermost folder; an empty list leaves the root current.
            App.currentFolderPath.value = fileItems.firstOrNull()?.id ?: ""
            // The folder list is page 0 of the Files home; it starts in App.currentFolderPath
            navigateToFiles(0)
        }

        is AlbumState -> {
            DialogHelper.dismissCurrentDialog()
            // Dismisses both the helper's current dialog and any dialog kept in dialogHolder, such
            // as a password prompt.
            dialogHolder?.dismiss()
            val isFirstEnter = true
            oneShotValue.handled = isFirstEnter
            val args = bundleOf(
                "album_item" to uiState.albumItem,
                "sharedLinkMode" to true
            )
            AppUtils.log(
                tag = "NavActivity",
                msg = "navigateToSharedAlbum"
            )
            // If the stored last-opened tab index equals the photos tab's index, the album opens
            // inside that tab; otherwise the photos tab is selected with the same destination,
            // child and arguments.
            if (Prefs2.getLastOpenedFragment() == NavActivity.tabIndexOf(R.id.navigation_photos)) {
                navigateToNestedDest(
                    id = R.id.photos,
                    childId = R.id.menu_photos,
                    bundle = args
                )
            } else {
                selectTab(
                    tabId = R.id.navigation_photos,
                    navigateToId = R.id.photos,
                    navigationBlockId = R.id.menu_photos,
                    bundle = args
                )
            }
        }

        is ErrorState -> {
            handleError(uiState.error)
        }

        is FileItemState -> {
            DialogHelper.dismissCurrentDialog()
            // Left unhandled: the search results screen opened below takes the file from it
            dialogHolder?.dismiss()
            AppUtils.log(
                tag = "NavActivity",
                msg = "navigateToSharedFile"
            )
            val fType = when {
                // Only an explicit isMyOwn of false picks SHARED_WITH_ME; a null shareInfo or a
                // null isMyOwn counts as the user's own link.
                uiState.fileItem.shareInfo?.isMyOwn != false -> FilesSearchType.MY_PUBLIC_LINKS
                else -> FilesSearchType.SHARED_WITH_ME
            }
            val args = SearchArgsBuilder(fType, null).build()
            if (Prefs2.getLastOpenedFragment() == NavActivity.tabIndexOf(R.id.navigation_files)) {
                navigateToNestedDest(
                    id = R.id.files,
                    childId = R.id.menu_files,
                    bundle = args
                )
            } else {
                selectTab(
                    tabId = R.id.navigation_files,
                    navigateToId = R.id.files,
                    navigationBlockId = R.id.menu_files,
                    bundle = args
                )
            }
        }

        is ResetState -> {
            // nothing to do
        }

        is ShareErrorState -> {
            DialogHelper.dismissCurrentDialog()
            // Set before the error is inspected, so every share error, including unrecognised
            // ones, marks the value handled.
            oneShotValue.handled = true
            when (val e = uiState.throwable) {

                is PasswordRequiredException -> {
                    // The prompt cannot be cancelled and is kept in dialogHolder, so a later
                    // WrongPasswordException updates it instead of opening a new one.
                    dialogHolder = DialogHelper.showInputDialog(
                        this,
                        null,
                        getString(R.string.share_password_required),
                        R.string.dialog_title_share_password,
                        ok = R.string.dialog_hint_accept,
                        restrict = true,
                        cancelable = false,
                        callback = SharedFileOpenCallback(
                            this,
                            uiState.isActive,
                            uiState.shareId
                        )
                    )
                }

                is WrongPasswordException -> {
                    // If dialogHolder is null, this and the two calls below do nothing; otherwise
                    // its title shows the wrong-password text, the typed input is selected for
                    // retyping and loading is turned off.
                    dialogHolder?.apply {
                        val errorText = getString(R.string.dialog_hint_share_password_wrong)
                        titleView.setVisible(true)
                        titleView.text = errorText
                    }
                    dialogHolder?.input?.selectAll()
                    dialogHolder?.setLoading(false)
                }

                is SharedLinkExpiredException -> {
                    showPlaceholder(R.string.toast_share_not_available)
                }

                is NotInTheCollaboratorListException -> {
                    showPlaceholder(R.string.toast_share_not_in_list)
                }

                is AlbumNotFoundException -> {
                    showPlaceholder(R.string.toast_share_not_available)
                }

                else -> {
                    // Any other error shows the wrong-password placeholder when the network is
                    // available, and the no-connection toast when it is not.
                    if (NetworkUtils.isNetworkAvailable()) {
                        showPlaceholder(R.string.toast_share_wrong_password)
                    } else {
                        ToastHelper.showNoConnection(this)
                    }
                }
            }
        }

        is MessageState -> {
            dialogHolder?.dismiss()
            oneShotValue.handled = true
            // The progress dialog is not stored in dialogHolder, so later dialogHolder?.dismiss()
            // calls here do not close it.
            DialogHelper.showProgressDialog(this, uiState.message, true, null, null)
        }
    }
}

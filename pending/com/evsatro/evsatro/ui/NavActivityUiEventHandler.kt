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
import folders.FolderItem
import search.ui.SearchArgsBuilder
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.files.utils.FilesSearchType
import com.evsatro.evsatro.ui.files.utils.FolderDataType
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.core.exceptions.WrongPasswordException
import com.evsatro.sdk.core.exceptions.share.NotInTheCollaboratorListException
import com.evsatro.sdk.core.exceptions.share.PasswordRequiredException
import com.evsatro.sdk.core.exceptions.share.SharedLinkExpiredException
import com.evsatro.sdk.photos.features.albums.exceptions.AlbumNotFoundException

/**
 * consume(false) reads the value; each branch decides whether to set handled, and ErrorState and
 * ResetState leave it as consume left it.
 */
fun NavActivity.handleUiState(oneShotValue: OneShotValue<UiState>) {
    when (val uiState = oneShotValue.consume(false)) {
        is FileListState -> {
            DialogHelper.dismissCurrentDialog()
            val isFirstEnter = true
            oneShotValue.handled = isFirstEnter
            // The root "Files" entry is pushed first so the folder path starts at the top level,
            // before each folder in fileItems order.
            viewModel.pushFolderData(
                FolderItem(getString(R.string.title_files), ""),
                FolderDataType.LIST
            )
            uiState.fileItems.forEach {
                viewModel.pushFolderData(FolderItem(it.name, it.id), FolderDataType.LIST)
            }
            // fileItems must not be empty: first() throws NoSuchElementException on an empty list.
            App.userEmailValue.set(uiState.fileItems.first().id)
            navigateToFiles(1)
        }

        is AlbumState -> {
            DialogHelper.dismissCurrentDialog()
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
            // If the shared-albums tab was the last one opened, navigate inside it; otherwise
            // switch to that tab first.
            if (Prefs2.lastOpenedFragment == NavActivity.tabTag(R.id.view_albums_shared)) {
                navigateToNestedDest(
                    tabId = R.id.view_sb_shared_albums,
                    args = args
                )
            } else {
                selectTab(
                    tabId = R.id.view_albums_shared,
                    navId = R.id.view_sb_shared_albums,
                    args = args
                )
            }
        }

        is ErrorState -> {
            handleError(uiState.error)
        }

        is FileItemState -> {
            DialogHelper.dismissCurrentDialog()
            dialogHolder?.dismiss()
            AppUtils.log(
                tag = "NavActivity",
                msg = "navigateToSharedFile"
            )
            val fType = when {
                // A null shareInfo or null isMyOwn counts as own, so only an explicit false
                // selects SHARED_WITH_ME.
                uiState.fileItem.shareInfo?.isMyOwn != false -> FilesSearchType.MY_PUBLIC_LINKS
                else -> FilesSearchType.SHARED_WITH_ME
            }
            val args = SearchArgsBuilder(fType, null).build()
            // Same rule as for albums: stay in the shared-files tab when it was last opened.
            if (Prefs2.lastOpenedFragment == NavActivity.tabTag(R.id.view_files_shared)) {
                navigateToNestedDest(
                    tabId = R.id.view_sb_shared_files,
                    args = args
                )
            } else {
                selectTab(
                    tabId = R.id.view_files_shared,
                    navId = R.id.view_sb_shared_files,
                    args = args
                )
            }
        }

        is ResetState -> {
            // nothing to do
        }

        is ShareErrorState -> {
            DialogHelper.dismissCurrentDialog()
            oneShotValue.handled = true
            when (val e = uiState.throwable) {

                is PasswordRequiredException -> {
                    // The dialog is kept in dialogHolder so a later WrongPasswordException can
                    // update it instead of opening a new one.
                    dialogHolder = DialogHelper.showInputDialogWithDefaults(
                        this,
                        null,
                        getString(R.string.share_password_required),
                        R.string.dialog_title_share_password,
                        R.string.dialog_hint_share_password,
                        R.string.dialog_hint_accept,
                        true,
                        false,
                        null,
                        SharedFileOpenCallback(
                            this,
                            uiState.isActive,
                            uiState.shareId
                        )
                    )
                }

                is WrongPasswordException -> {
                    // Reuses the open password dialog: the error goes in the title, the input is
                    // selected so typing replaces it, and loading stops. Nothing happens when no
                    // dialog is held.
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
                    // Any other error reads as a wrong password while the network is up, and as no
                    // connection otherwise.
                    if (NetworkUtils.isNetworkAvailable()) {
                        showPlaceholder(R.string.toast_share_wrong_password)
                    } else {
                        showNoConnection()
                    }
                }
            }
        }

        is MessageState -> {
            dialogHolder?.dismiss()
            oneShotValue.handled = true
            DialogHelper.showProgressMessage(this, uiState.message)
        }
    }
}

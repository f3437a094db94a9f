/*
 * Runs the contextual action bar for a multi-selection in BaseFilesFrg. onCreateActionMode
 * inflates the context menu, installs a fresh FileMenuState and hides every item.
 * onPrepareActionMode then shows only the items that handler reports available.
 * onActionItemClicked sends each action either to the fragment or to the CacheManager file
 * manager, and most actions are gated by a connection check. Export first makes sure write-storage
 * permission is held, then caches the files through Rx before handing the local copies back to the
 * fragment. onDestroyActionMode clears the fragment's action mode and handler and turns off
 * adapter selection.
 */
package com.evsatro.evsatro.ui.files.fragments

import android.Manifest
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ViewUtils
import com.evsatro.evsatro.tool.permission.PermissionRequester
import com.evsatro.evsatro.tool.permission.PermissionUtils
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.files.helpers.FileIntentHelper
import com.evsatro.evsatro.ui.files.helpers.FileMenuState
import com.evsatro.cloudikefiles.core.CacheManager
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.cloudikefiles.core.exception.NotEnoughSpaceException
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.vodafone.R
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.net.UnknownHostException

class ActionModeCallback(
    private val frag: BaseFilesFrg
) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // The same list is passed to every branch, and the export permission listener captures it
        // for later use.
        val files = frag.selectedItems as ArrayList<FileItem>

        when (item.itemId) {

            // The event is logged before the connection check, so it is recorded even when
            // offline; only UNAVAILABLE files are added, and files already offline are skipped.
            R.id.menu_fav_add -> {
                Analytics.logEvent("files_file_offline", null)
                if (AppUtils.checkConnection()) {
                    files.forEach {
                        if (it.offlineStatus == FileItem.OfflineStatus.UNAVAILABLE) {
                            CacheManager.fileManager.offlineFiles().add(it)
                        }
                    }
                }
            }

            // Mirrors the add branch: only AVAILABLE files are removed, and no analytics event is
            // logged.
            R.id.menu_fav_del -> {
                if (AppUtils.checkConnection()) {
                    files.forEach {
                        if (it.offlineStatus == FileItem.OfflineStatus.AVAILABLE) {
                            CacheManager.fileManager.offlineFiles().remove(it)
                        }
                    }
                }
            }

            R.id.menu_copy -> {
                if (AppUtils.checkConnection()) {
                    frag.sendFiles(files)
                }
            }

            R.id.menu_move -> {
                if (AppUtils.checkConnection()) frag.pickMoveDestination(files)
            }

            R.id.menu_delete -> {
                Analytics.logEvent("files_file_remove", null)
                if (AppUtils.checkConnection()) {
                    frag.confirmDelete(files)
                }
            }

            // Only the first selected item is renamed; any others are ignored.
            R.id.menu_rename -> {
                if (AppUtils.checkConnection()) {
                    frag.renameItem(files[0])
                }
            }

            R.id.menu_unshare -> {
                if (AppUtils.checkConnection()) {
                    frag.confirmUnshare(files)
                }
            }
            // Unlike most branches, share has no connection check and, like rename, uses only the
            // first item.
            R.id.menu_share -> {
                Analytics.logEvent("files_file_share", null)
                frag.shareItem(files[0])
            }

            R.id.menu_export_save -> frag.pickSaveLocation(files)

            R.id.menu_export_export -> {
                // If permission is already held, the export starts at once; otherwise it starts
                // only from a granted result, and a denial does nothing further.
                if (PermissionUtils.hasPermission(frag.w(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    exportSelected(files)
                } else {
                    // The app name is formatted into this string to produce the rationale text
                    // passed to the request.
                    val s = frag.getString(R.string.permissions__denied__saveOnSd);
                    PermissionRequester.requestPermission(frag.w(),
                            frag.y() as BaseActivity, object : PermissionUtils.PermissionResultListener {
                                override fun onPermissionsReqResult(isGranted: Boolean, permissions: Array<String>) {
                                    if (isGranted) {
                                        PhotoManager.getInstance().onStoragePermissionGranted()
                                        exportSelected(files)
                                    }
                                }
                            }, false, String.format(s, frag.getString(R.string.app__name)))
                }
            }
        }
        // Runs after every branch, including ids that match none, and before any permission result
        // or download result arrives.
        mode.c()
        // False is returned for every item, whether or not a branch handled it.
        return false
    }

    // Downloads the selected files into the cache, then exports the cached copies.
    private fun exportSelected(files: ArrayList<FileItem>) {
        // Filled only in onSuccess, in the order the emitted list gives.
        val cachedFiles = ArrayList<File>()
        // Clearing the composite disposes any subscription still held in it, so a new export
        // cancels an unfinished one.
        frag.disposables.clear()
        frag.disposables += CacheManager.fileManager.downloader().getCachedFiles(files)
                .doOnSubscribe {
                    // The progress dialog appears at subscription time and is hidden on both the
                    // success path and the error path.
                    frag.showProgressDialog(frag.v()!!.getString(R.string.files__item__progress__downloading))
                }
                .subscribeBy(onError = {
                    frag.hideProgressDialog()
                    when (it) {
                        is UnknownHostException -> DialogUtils.showErrorDialog(frag.x(), R.string.common__error__noInternetConnection)
                        is NotEnoughSpaceException -> FileIntentHelper.showNotEnoughSpaceDialog(frag.x(), it.requiredSpace, 4)
                        else -> AppUtils.showToast(it.message)
                    }
                    Log.e("BaseFilesFrg", "error: ${it.message}")
                    if (AppUtils.checkConnection()) {
                        AppUtils.showToast(it.message)
                    }
                }, onSuccess = { list ->
                    list?.forEach {
                        // A null list leaves cachedFiles empty, and exportFiles is still called
                        // with that empty list.
                        cachedFiles.add(File(it.cachePath))
                    }
                    frag.hideProgressDialog()
                    frag.exportFiles(cachedFiles)
                })
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
        frag.x()?.menuInflater?.inflate(R.menu.fragment_cloud_context, menu)
        // Each new action mode gets its own FileMenuState, replacing whatever handler was set
        // before.
        frag.setSelectionHandler(FileMenuState())
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // Every item starts hidden; onPrepareActionMode reveals the available ones.
            menuItem.isVisible = false
        }
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
        // With zero items selected, the items keep their current visibility.
        if (frag.getSelectedCountOf > 0) {
            val size = menu.size()
            for (i in 0 until size) {
                val item = menu.getItem(i)
                // The !! relies on onCreateActionMode having set the handler; it throws once
                // onDestroyActionMode has cleared it.
                val isAvailable = frag.getSelectionHandler!!.isAvailable(item.itemId)
                ViewUtils.setMenuItemVisible(menu, item.itemId, isAvailable)
            }
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        frag.setActionMode(null as ActionMode?)
        frag.setSelectionHandler(null as FileMenuState?)
        frag.adapter!!.selectionHelper()?.setSelectionMode(false)
    }
}

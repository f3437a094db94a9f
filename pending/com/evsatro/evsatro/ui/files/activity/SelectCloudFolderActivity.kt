/*
 * Lets the user pick a cloud folder as the destination for files shared into the app through
 * ACTION_SEND or ACTION_SEND_MULTIPLE, then starts their upload. handleIncomingIntent collects the
 * shared URIs into pickedUris, and validateAndAddUri rejects missing files, unsupported types and
 * file URIs inside the app's data directory. On confirm, the FilterPaths task splits the files
 * into resolvedPaths and conflictPaths by whether the current folder already holds that name.
 * checkConflictsAndConfirm asks about conflicts and starts the upload. Saved state keeps the URIs
 * as paths under "files".
 */
package com.evsatro.evsatro.ui.files.activity

import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evsatro.evsatro.BaseActivity.TaskCallback
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.FileUris
import com.evsatro.evsatro.tool.Logger
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.files.upload.FileIntentHelper
import com.evsatro.vodafone.R
import java.io.File
import java.io.IOException
import javax.activation.UnsupportedDataTypeException

class SelectCloudFolderActivity : BaseSelectFilesActivity() {
    /**
     * Both lists stay null until a getOrCreate helper makes them.
     */
    private var pickedUris: ArrayList<Uri>? = null
    private var pickedPaths: ArrayList<String>? = null

    /**
     * FilterPaths refills both lists on each run; resolvedPaths is what gets uploaded.
     */
    private val resolvedPaths = ArrayList<String>()
    private val conflictPaths = ArrayList<String>()

    private fun getOrCreatePickedUris(): ArrayList<Uri> =
        pickedUris ?: ArrayList<Uri>().also { pickedUris = it }

    private fun getOrCreatePickedPaths(): ArrayList<String> =
        pickedPaths ?: ArrayList<String>().also { pickedPaths = it }

    override fun getActionTitle(): String = getString(R.string.files__action__selectFolder)

    override fun getConfirmLabel(): String = getString(R.string.files__action__moveHere)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != savedInstanceState) {
            // Only paths are restored and pickedUris stays null, so FilterPaths then works from
            // this list.
            pickedPaths = savedInstanceState.getStringArrayList("files")
        }
    }

    override fun handleIncomingIntent(intent: Intent?) {
        if (null == intent)
            return

        super.handleIncomingIntent(intent)

        // Clearing both lists makes a new intent replace the earlier selection instead of adding
        // to it.
        getOrCreatePickedUris().clear()
        getOrCreatePickedPaths().clear()

        val bundle = intent.extras

        // The single stream is looked up in intent data first, then in EXTRA_STREAM as a
        // Parcelable, then as a raw extra that may be a Uri or a String path turned into a file
        // URI.
        if (Intent.ACTION_SEND == intent.action) {
            var v: Uri? = intent.data
            if (v == null) v = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            if (v == null && bundle != null) {
                val vo = bundle.get(Intent.EXTRA_STREAM)
                if (vo != null) {
                    if (vo is Uri) v = vo
                    else if (vo is String) {
                        v = Uri.fromFile(File(vo))
                    }
                }
            }

            if (!validateAndAddUri(v))
                return
        } else if (Intent.ACTION_SEND_MULTIPLE == intent.action) {
            // Sources are tried in order: a Parcelable list, then a String array, then a String
            // list, with each path wrapped by Uri.fromFile.
            var v: ArrayList<Uri>? = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            if (v == null && bundle != null) {
                val victims: Array<String>? = bundle.getStringArray(Intent.EXTRA_STREAM)
                val vs: ArrayList<String>? = bundle.getStringArrayList(Intent.EXTRA_STREAM)
                if (victims != null) {
                    v = ArrayList()
                    for (s: String in victims) {
                        v.add(Uri.fromFile(File(s)))
                    }
                } else if (vs != null) {
                    v = ArrayList()
                    for (s: String in vs) {
                        v.add(Uri.fromFile(File(s)))
                    }
                }
            }

            // A missing or empty list shows the unsupported-format message and adds nothing.
            if (v == null || v.size == 0) {
                DialogUtils.showMessage(
                    this, getString(R.string.files__error__unsupportedFileFormat)
                )
                return
            }
            // The loop stops at the first URI that fails, but URIs added before it stay in
            // pickedUris.
            for (uri: Uri in v) {
                if (!validateAndAddUri(uri))
                    return
            }
        }
    }

    private fun validateAndAddUri(incomingUri: Uri?): Boolean {
        if (null == incomingUri) {
            DialogUtils.showMessage(
                this, getString(R.string.files__error__onlyFileExportAllowed)
            )
            return false
        }

        Logger.debug("Export", "Handle: $incomingUri")
        val scheme = incomingUri.scheme
        // A URI with no scheme is handled like a file URI; if it resolves inside the app's own
        // data directory it is rejected with the file-not-found message.
        if ((scheme == null || ContentResolver.SCHEME_FILE == scheme) && isInsideAppDataDir(incomingUri)) {
            Logger.error("Export", "File not accessible!")
            DialogUtils.showMessage(
                this, getString(R.string.files__error__fileNotFound)
            )
            return false
        }
        // FileUris.fileExists can throw UnsupportedDataTypeException, which is reported as an
        // unsupported file format.
        try {
            val fileExists: Boolean = FileUris.fileExists(this, incomingUri)
            if (!fileExists) {
                Logger.error("Export", "File not found!")
                DialogUtils.showMessage(
                    this, getString(R.string.files__error__fileNotFound)
                )
                return false
            }
        } catch (e: UnsupportedDataTypeException) {
            Logger.error("Export", "Unsupported file format!")
            DialogUtils.showMessage(
                this, getString(R.string.files__error__unsupportedFileFormat)
            )
            return false
        }

        val pickedUris: ArrayList<Uri> = getOrCreatePickedUris()
        pickedUris.add(incomingUri)
        return true
    }

    /**
     * Walks the canonical file and each of its parents up to the root, comparing each to the
     * canonical data directory; canonical forms resolve ".." and symlinks first. For example,
     * dataDir/files/a.txt reaches dataDir after two steps and returns true. A path that can't be
     * resolved counts as inside.
     */
    private fun isInsideAppDataDir(uri: Uri): Boolean {
        val path = uri.path ?: return false
        return try {
            val dataDir = File(applicationInfo.dataDir).canonicalFile
            var file: File? = File(path).canonicalFile
            while (file != null) {
                if (file == dataDir) return true
                file = file.parentFile
            }
            false
        } catch (e: IOException) {
            true
        }
    }

    override fun onConfirmAction() {
        // With nothing picked the base confirm runs directly; otherwise the picked files are
        // filtered first.
        if (pickedUris.isNullOrEmpty() && pickedPaths.isNullOrEmpty()) {
            super.onConfirmAction()
            return
        }
        // additional checks
        runTask(FilterPaths(), true, false)
    }

    override fun checkConflictsAndConfirm() {
        // The dialog and the upload start are posted to the UI thread.
        runOnUiThread {
            if (conflictPaths.isNotEmpty()) {
                // With 2 conflicts and 3 other files, the plural is chosen by 2 and formatted with
                // 2 and 5.
                DialogUtils.showConfirmDialog(this,
                    resources.getQuantityString(
                        R.plurals.upload__files__conflict__message, conflictPaths.size,
                        conflictPaths.size, conflictPaths.size + resolvedPaths.size
                    ), null,
                    R.string.common__action__yes, R.string.common__action__no,
                    object : DialogUtils.DialogCallback {
                        // Yes moves the conflicting paths into resolvedPaths so they upload too;
                        // No uploads only the files without conflicts.
                        override fun onPositive() { for (s in conflictPaths) { resolvedPaths.add(s) } }
                        override fun onNegative() {}
                    }, false
                )?.setOnDismissListener { dialog: DialogInterface ->
                    if (resolvedPaths.size > 0) {
                        FileIntentHelper.UploadStarter.startUpload(resolvedPaths, getFolderState().getCurrentFolder())
                    }
                }
            } else {
                FileIntentHelper.UploadStarter.startUpload(resolvedPaths, getFolderState().getCurrentFolder())
            }
        }
        // The base confirm runs right after the work is posted, before the dialog is answered.
        super.checkConflictsAndConfirm()
    }

    override fun onTaskFailed() {
        AppUtils.showToast("task failed")
        super.onTaskFailed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each URI is turned into a path, replacing pickedPaths, and saved under "files" only when
        // at least one path results.
        if (pickedUris.isNullOrEmpty().not()) {
            getOrCreatePickedPaths().clear()
            for (uri: Uri in getOrCreatePickedUris()) {
                getOrCreatePickedPaths().add(FileUris.getPath(this, uri))
            }
            if (pickedPaths.isNullOrEmpty().not()) {
                outState.putStringArrayList("files", pickedPaths)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun isFolderSelectionOnly(): Boolean = true

    inner class FilterPaths : TaskCallback() {
        override fun processSelection(taskId: Int): Boolean {
            resolvedPaths.clear()
            conflictPaths.clear()

            // Restored paths take precedence; otherwise each URI is resolved to a File to get its
            // absolute path.
            if (pickedPaths.isNullOrEmpty().not()) {
                for (path: String in getOrCreatePickedPaths()) {
                    // The name is the text after the last '/': "/storage/emulated/0/DCIM/a.jpg"
                    // gives "a.jpg", and a path without '/' gives the whole string, since
                    // lastIndexOf returns -1.
                    val relId = path.substring(path.lastIndexOf('/') + 1)
                    // The !! requires the current folder's content to be loaded before this task
                    // runs.
                    if (getFolderState().getFolderContent()!!.containsName(relId))
                        conflictPaths.add(path)
                    else
                        resolvedPaths.add(path)
                }
            } else {
                for (uri: Uri in getOrCreatePickedUris()) {
                    val file: File = FileUris.getFile(this@SelectCloudFolderActivity, uri)
                    val filePath = file.absolutePath
                    val relId = filePath.substring(filePath.lastIndexOf('/') + 1)

                    if (getFolderState().getFolderContent()!!.containsName(relId))
                        conflictPaths.add(filePath)
                    else
                        resolvedPaths.add(filePath)
                }
            }

            return false
        }
    }
}

/*
 * Lets the user choose a destination folder. It starts from the folder path last saved in Prefs
 * and uses a FilesFragment given folderMode=true. The action button opens a dialog that creates a
 * subfolder of the current path. Confirm returns the current path under "EXTRA_FOLDER_PATH",
 * passes back any "EXTRA_SOURCE_FILES" list unchanged, and saves the path as the next starting
 * folder. Back only moves up inside the fragment.
 */
package com.evsatro.evsatro.ui.files.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.tool.ViewUtils
import com.evsatro.evsatro.ui.DialogUtils
import com.evsatro.evsatro.ui.files.fragments.local.FilesFragment
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.view.FontButton
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.vodafone.R
import java.io.File
import java.io.Serializable
import java.util.ArrayList

open class SelectLocalFolderActivity : BaseActivity() {
    /**
     * configureToolbar reads this field, so it must be assigned in onCreate before
     * configureToolbar is first called.
     */
    lateinit var toolbar: Toolbar
    private lateinit var fragment: FilesFragment
    /**
     * This list is only relayed from the incoming intent to the result. It is null when the extra
     * is absent or is not an ArrayList.
     */
    private var sourceFiles: ArrayList<FileItem>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_files_local_select)
        toolbar = findViewById(R.id.toolbar)
        toolbar.b(0,0)
        val layout = findViewById<FrameLayout>(R.id.fragment_content)
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ABOVE, R.id.btn_confirm)

        fragment = FilesFragment()
        val prefs = Prefs.getInstance(this)
        val lastDirPath = prefs.lastUsingDirPathForSaving
        // The starting folder is handed to the fragment before it is added.
        fragment.setInitialPath(lastDirPath)
        val fragmentManager = supportFragmentManager
        val extras = Bundle()
        extras.putBoolean("folderMode", true)
        fragment.g(extras)
        val transaction = fragmentManager.beginTransaction()
        transaction.b(R.id.fragment_content, fragment).addToBackStack(null).c()
        val title = getString(R.string.common__action__save)
        findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm).text = title
        // The title comes from a string resource, so the button is hidden only if that string is
        // empty.
        ViewUtils.setVisibility(findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm), if (title.isNotEmpty()) View.VISIBLE else View.GONE)
        val intent = intent
        // The `as?` cast yields null for a non-ArrayList instead of throwing. The element type is
        // not checked.
        sourceFiles = (intent.extras?.get("EXTRA_SOURCE_FILES") as? ArrayList<FileItem>)
        // A null config makes configureToolbar fall back to the default select-folder title.
        configureToolbar(null, false)

        findViewById<FrameLayout>(ResourceIds.ButtonIds.ab_action_button).setOnClickListener {
            showCreateFolderDialog()
        }

        findViewById<FrameLayout>(ResourceIds.ButtonIds.ab_cancel_button).setOnClickListener{
            cancel()
        }

        findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm).setOnClickListener {
            confirmSelection()
        }
    }

    private fun showCreateFolderDialog() {
        DialogUtils.DialogHelper.showInputDialog(
            this,
            null,
            R.string.files__dialogInputFolderName__title,
            R.string.common__action__create,
            R.string.common__action__cancel,
            object : DialogUtils.InputListener {
                override fun onInput(name: String) {
                    // An empty name is ignored, and no folder is created.
                    if (name.length > 0) {
                        val sequence = fragment.getCurrentPath()
                        // Current path without trailing slashes
                        var positionEnd = ""
                        // Walks back to the last non-slash character. For example,
                        // "/sdcard/Docs//" becomes "/sdcard/Docs", and with name "New" the result
                        // is "/sdcard/Docs/New". A path made only of slashes, such as "/", leaves
                        // positionEnd empty, which gives "/New".
                        for (i in sequence.length - 1 downTo 0) {
                            if (sequence.get(i) != '/') {
                                positionEnd = sequence.subSequence(0, i + 1).toString()
                                break
                            }
                        }
                        val currentPath =
                            positionEnd + "/" + name
                        val folderFile = File(currentPath)
                        // If the folder already exists, or mkdirs fails, the fragment is not
                        // refreshed and no message is shown.
                        if (!folderFile.exists()) {
                            if (folderFile.mkdirs()) {
                                fragment.refresh()
                            }
                        }
                    }
                }
            })
    }

    private fun cancel() {
        // No result is set here, so the caller receives the Activity default, RESULT_CANCELED.
        finish()
    }

    private fun confirmSelection() {
        val result = Intent()
        // The path is returned exactly as the fragment reports it, including any trailing slashes.
        result.putExtra("EXTRA_FOLDER_PATH", fragment.getCurrentPath())
        sourceFiles?.let {
            result.putExtra("EXTRA_SOURCE_FILES", it as Serializable)
        }
        setResult(Activity.RESULT_OK, result)
        val prefs = Prefs.getInstance(this)
        // The saved path becomes the initial path the next time onCreate runs.
        prefs.lastUsingDirPathForSaving = fragment.getCurrentPath()
        finish()
    }

    fun setConfirmEnabled(enabled: Boolean) {
        findViewById<FontButton>(ResourceIds.ButtonIds.btn_confirm).isEnabled = enabled
    }

    override fun onBackPressed() {
        // Back never finishes this activity; leaving goes through the cancel or confirm buttons.
        fragment.navigateUp()
    }

    /**
     * Resolves the title in this order: an explicit title, then titleRes if it is non-zero, then
     * the default select-folder string. Only the title view is changed, and animate is not read.
     */
    override fun configureToolbar(config: ToolbarConfig?, animate: Boolean) {
        var title = config?.title
        val titleRes = config?.titleRes ?: 0
        if (title == null && titleRes != 0) {
            title = getString(titleRes)
        }
        if (title == null) {
            title = getString(R.string.files__action__selectFolder)
        }
        toolbar.findViewById<FontTextView>(ResourceIds.ButtonIds.ab_title).text = title
    }
}

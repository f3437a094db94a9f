/*
 * Turns the files list into a folder picker whose confirm action subclasses override to act on the
 * open folder, parentId. onViewReady hides list extras and turns off multi-selection. loadData
 * fetches shared-with-me and public-link lists through fileSync and leaves other list types to
 * FilesFragment. Back presses and exitSelection both lead out through clearing search results and
 * opening the empty-id folder.
 */
package com.evsatro.evsatro.ui.files.select

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.files.SelectBaseClickListener
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.FilesBaseVM
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.files.data.FileListType
import com.google.android.material.appbar.MaterialToolbar
import filters.FileFilter

abstract class SelectBaseFragment : FilesFragment() {
    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * Toolbar title view, set in setupToolbar; subclasses rewrite its text, for example with a
     * selection count.
     */
    var selectionCountView: TextView? = null

    override val layoutId = R.layout.fragment_select_base

    abstract val titleText: String
    abstract val confirmBtnText: String

    fun getInitialFlag(): Boolean? = false
    fun getFilter(): FileFilter {
        val listType = getFileListType()
        return when (listType) {
            // Every list, shared-with-me and public links included, starts at its root.
            FileListType.SHARED_WITH_ME, FileListType.MY_PUBLIC_LINKS -> FileFilter("")
            else -> FileFilter("")
        }
    }

    fun isBackHandled() = true
    /**
     * Back at the filter's root ends the selection; anywhere deeper it goes one folder up, so
     * repeated presses climb to the root and then leave.
     */
    final override fun getOnBackCallback(): (() -> Unit)? = {
        if (parentId == getFilter().rootId) {
            exitSelection()
        } else {
            openParentFolder()
        }
    }

    final override fun setupToolbar(toolbar: MaterialToolbar) {
        // The two toolbar buttons and the confirm button share SelectBaseClickListener and are
        // told apart only by the number passed: 0 for confirm, 1 for left, 2 for right.
        toolbar.findViewById<ImageView>(R.id.leftButtonIV)?.setOnClickListener(SelectBaseClickListener(this, 1))
        toolbar.findViewById<View>(R.id.rightButtonIV)?.setOnClickListener(SelectBaseClickListener(this, 2))
        selectionCountView = toolbar.findViewById(R.id.titleTV)
        selectionCountView?.text = titleText
    }

    open fun exitSelection() {
        FilesBaseVM.clearSearchResults()
        openFolder("")
    }

    open fun confirm() {
        exitSelection()
    }

    /** The done button's result: the folder now open. */
    fun getSelectedResult(): String = parentId

    /** The done button confirms [folderId], the folder now open, as confirm does. */
    fun returnResult(folderId: String) {
        parentId = folderId
        confirm()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        showProgress(true)

        App.filesManager.fileSync.resetFetchState()

        binding.bottomActionsLayout.setVisible(true)
        binding.confirmBtn.text = confirmBtnText
        binding.confirmBtn.setOnClickListener(SelectBaseClickListener(this, 0))

        binding.addFloatingBtn.setVisible(false)

        filesAdapter.apply {
            adapterSettings.apply {
                folderPicker = true
                filePicker = false
            }
            notifyDataSetChanged()
        }

        binding.lettersScrollBar.setVisible(false)
        // The !! throws if the adapter has no selection callback; with selection off, the list
        // only browses folders.
        filesAdapter.selectionCallback!!.selectionEnabled = false

        val listType = getFileListType()
        // These two lists load through loadData's own fetches, so the root from getFilter is
        // opened explicitly; a null rootId leaves the current folder as it is.
        if (listType == FileListType.SHARED_WITH_ME || listType == FileListType.MY_PUBLIC_LINKS) {
            (getFilter().rootId)?.let { rootId ->
                openFolder(rootId)
            }
        }
    }

    /**
     * Each branch shows progress and passes the open folder's id to the matching fileSync fetch;
     * every other list type loads as FilesFragment does.
     */
    final override fun loadData() {
        when (getFileListType()) {
            FileListType.SHARED_WITH_ME -> {
                showProgress(true)
                App.filesManager.fileSync.fetchSharedWithMeFiles(parentId)
            }

            FileListType.MY_PUBLIC_LINKS -> {
                showProgress(true)
                App.filesManager.fileSync.fetchMyPublicLinksFiles(parentId)
            }

            else -> super.loadData()
        }
    }
}

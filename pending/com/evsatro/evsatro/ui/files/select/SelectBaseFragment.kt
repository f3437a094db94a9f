package com.evsatro.evsatro.ui.files.select

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.files.SelectBaseClickListener
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.sdk.files.data.FileListType
import com.google.android.material.appbar.MaterialToolbar
import filters.FileFilter

/**
 * Base for folder-browsing selection screens. Subclasses supply the title, the confirm label and
 * what confirm does.
 */
abstract class SelectBaseFragment : FilesFragment() {
    companion object {
        const val DEFAULT_COUNT = 0
    }

    var selectionCountView: TextView? = null

    override val layoutId = R.layout.fragment_select_base

    abstract val titleText: String
    abstract val confirmBtnText: String

    final override fun getInitialFlag(): Boolean? = false
    final override fun getFilter(): FileFilter {
        val listType = getListType()
        return when (listType) {
            // Shared-with-me and public-link lists use the view model's second filter. Every other
            // list uses the parent's filter.
            FileListType.SHARED_WITH_ME, FileListType.MY_PUBLIC_LINKS -> filesViewModel().filters[1]
            else -> super.getFilter()
        }
    }

    final override fun isBackHandled() = true
    final override val onBackPressedCallback: (() -> Unit)? = {
        if (currentParentId() == getFilter().rootId) {
            exitSelection()
        } else {
            openFolder(filesViewModel().getParentIdOfFile(currentFolderId()) ?: "")
        }
    }

    final override fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.findViewById<ImageView>(R.id.leftButtonIV)?.setOnClickListener(SelectBaseClickListener(this, 1))
        toolbar.findViewById<View>(R.id.rightButtonIV)?.setOnClickListener(SelectBaseClickListener(this, 2))
        // The title view is kept so subclasses can replace the title later, for example with a
        // selection count.
        selectionCountView = toolbar.findViewById(R.id.titleTV)
        selectionCountView?.text = titleText
    }

    open fun exitSelection() {
        clearSearch()
        openFolder("")
    }

    open fun confirm() {
        exitSelection()
    }

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        super.setupUi(view, savedInstanceState)

        showLoading()

        App.filesInstance.fileSync.resetFetchState()

        binding.bottomActionsLayout.setVisible(true)
        binding.confirmBtn.text = confirmBtnText
        binding.confirmBtn.setOnClickListener(SelectBaseClickListener(this, 0))

        binding.addFloatingBtn.setVisible(false)

        // The adapter is set to navigate folders, not to select items.
        adapter.apply {
            adapterSettings.apply {
                isNavigating = true
                isSelecting = false
            }
            applySettings()
        }

        binding.lettersScrollBar.setVisible(false)
        // Disabling the selection callback means taps only open folders. The `!!` throws if the
        // adapter has no callback.
        adapter.selectionCallback!!.selectionEnabled = false

        val listType = getListType()
        // These two lists open at their filter's root at once. Nothing is opened when that root id
        // is null.
        if (listType == FileListType.SHARED_WITH_ME || listType == FileListType.MY_PUBLIC_LINKS) {
            (filesViewModel().filters[1].rootId)?.let { rootId ->
                openFolder(rootId)
            }
        }
    }

    /**
     * Only the two remote list types are fetched here. Each fetch covers the current folder and
     * shows loading first.
     */
    final override fun loadFiles() {
        when (getListType()) {
            FileListType.SHARED_WITH_ME -> {
                showLoading()
                App.filesInstance.fileSync.fetchSharedWithMeFiles(currentParentId())
            }

            FileListType.MY_PUBLIC_LINKS -> {
                showLoading()
                App.filesInstance.fileSync.fetchMyPublicLinksFiles(currentParentId())
            }

            else -> super.getFilter()
        }
    }
}

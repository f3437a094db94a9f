/*
 * Displays a PDF from the item's local file as a vertical list of rendered pages, with a page
 * counter while dragging and a remembered reading position. onCreate settles the item and compares
 * its path with the stored last PDF path to decide whether to restore the stored page.
 * onViewCreated builds a PdfPageRenderer and PdfPagesAdapter and tracks the current page through
 * scroll callbacks, saving it when scrolling stops. Operation statuses retitle or close the
 * screen. Rotation is freed only while the screen is resumed.
 */
package com.evsatro.evsatro.ui.files.open.pdf

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.ui.files.FilesOpBaseFragment
import com.evsatro.evsatro.ui.files.operation.FileOperationResult
import com.evsatro.evsatro.ui.files.util.FileItemUtils
import com.evsatro.evsatro.ui.files.util.FilesUiHelper
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.ui.utils.status.Status
import com.evsatro.evsatro.work.SyncPreferences
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.cloudikefiles.core.offline.OfflineManager
import com.evsatro.vodafone.R
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_pdf_viewer.*

class PdfFragment : FilesOpBaseFragment() {

    override val isBackButtonShown get() = true

    override val toolbarLayoutId get() = R.layout.toolbar_title_back_more

    override val layoutId get() = R.layout.fragment_pdf_viewer

    private lateinit var adapter: PdfPagesAdapter
    private val args: PdfFragmentArgs by navArgs()
    private lateinit var fileItem: FileItem

    private var titleView: TextView? = null
    private var offlineDisposable: Disposable? = null

    // Zero-based index of the page at the top. -1 means no page is known yet, which keeps the
    // counter hidden and skips the restore scroll.
    private var currentPage = -1

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.findViewById<View>(R.id.toolbar_back)?.setOnClickListener {
            findNavController().navigateUp()
        }
        toolbar.findViewById<View>(R.id.toolbar_more)?.setOnClickListener {
            selectedItems.clear()
            selectedItems.put(fileItem.path, fileItem)
            showOperationsMenu()
        }
        titleView = toolbar.findViewById(R.id.toolbar_title)
    }

    override fun onResume() {
        super.onResume()
        // Rotation is left to the system only while this screen is resumed; pausing requests
        // portrait again.
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onPause() {
        super.onPause()
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileItem = (savedInstanceState?.getSerializable("file_item") ?: args.fileItem) as FileItem
        // Restore the last read page when the same document is opened again
        if (SyncPreferences.getLastPdfPath() == fileItem.path) {
            // Only one path and page pair is stored. A path match loads the stored index;
            // otherwise the new path is recorded and currentPage stays -1 until scrolling sets it.
            currentPage = SyncPreferences.getLastPdfPage()
        } else {
            SyncPreferences.setLastPdfPath(fileItem.path)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("file_item", fileItem)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pick up the offline copy of the item once it appears in the offline list
        offlineDisposable = OfflineManager.observeOfflineFiles()
            .a(FilesUiHelper.mainScheduler())
            .b { offlineList ->
                offlineList.firstOrNull { it.path == fileItem.path }?.let {
                    fileItem = it
                }
            }
        titleView?.text = fileItem.name
        // Without a local file the method stops here, after setting the title. No renderer,
        // adapter or scroll listener is created.
        val f = FileItemUtils.getLocalFile(fileItem) ?: return

        val privateRender = PdfPageRenderer(f, lifecycleScope)
        // Any emitted error swaps the page list for the error view. The observer is tied to the
        // view lifecycle, so it stops with the view.
        privateRender.errors.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(pdf_error, true)
            ViewUtils.setVisible(zoom_rv, false)
        }

        adapter = PdfPagesAdapter(privateRender)
        zoom_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The counter is one-based. For example, currentPage 4 with 12 pages passes 5
                    // and 12. It appears only once a page is known.
                    page_counter.text =
                        getString(R.string.pdf_page_counter, currentPage + 1, adapter.itemCount)
                    ViewUtils.setVisible(page_counter, currentPage >= 0)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Persisting on idle lets a later open of the same path restore this page.
                    SyncPreferences.setLastPdfPage(currentPage)
                    ViewUtils.setVisible(page_counter, false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val position =
                    (zoom_rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                        .p()
                // A result of -1 carries no page, and an unchanged one needs no new text, so both
                // return before currentPage is touched.
                if (position == currentPage || position == -1) return
                currentPage = position
                page_counter.text =
                    getString(R.string.pdf_page_counter, currentPage + 1, adapter.itemCount)
            }
        })
        zoom_rv.layoutManager = LinearLayoutManager(requireContext())
        zoom_rv.adapter = adapter
        // Page 0 is already at the top, so only a later page needs a scroll. That scroll happens
        // after the adapter is attached, so the position exists.
        if (currentPage > 0) {
            zoom_rv.scrollToPosition(currentPage)
        }
    }

    override fun onDestroyView() {
        offlineDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onStatusChanged(status: Status<FileOperationResult>) {
        super.onStatusChanged(status)
        // Deleted closes the viewer and Progress is ignored. Other states whose data is a FileItem
        // replace the item and retitle the toolbar.
        when (status.state) {
            is FileOperationResult.Deleted -> findNavController().navigateUp()
            is FileOperationResult.Progress -> Unit
            else -> (status.data as? FileItem)?.let {
                // Keep the local cache path of the current item
                fileItem = it.copy(cachePath = fileItem.cachePath)
                titleView?.text = it.name
            }
        }
    }

    companion object
}

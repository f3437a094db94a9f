/*
 * Shows the documents of one document type in a two-column paged grid, with pull-to-refresh,
 * multi-selection and a sheet for adding documents. The type comes from the navigation arguments
 * in onCreate, which also starts the first fetch through reload(). The grid itself is filled only
 * by the paging flow collected in onViewReady, and a load-state listener switches between the
 * progress bar, the grid and the empty view. ItemInteractionController is shared with the adapter,
 * and the base class's action-mode callbacks swap the select, cancel and actions buttons. Selected
 * items in rootVM are cleared whenever the view is destroyed.
 */
package com.evsatro.evsatro.ui.docs.browse

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.DocsBrowseFragmentArgs
import app.support2.SelectionListener
import app.ui.callback.FragmentCallbacks
import app.ui.listeners2.DocsOpenFragmentArgs
import app.auth.listeners.AnalyticsHolder
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import docs.DocumentHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentDocsBrowseBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.photos.utils.PhotoSpaceSize
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.isLoadFinished
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.cloudikelocalfs.MedaType
import com.google.android.material.appbar.MaterialToolbar
import decorations.GridItemDecoration
import app.support2.GetFilesInfo
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import picker.MediaPickerArgs

class DocsBrowseFragment : DocsOpBaseFragment() {
    /**
     * Assigned in onViewReady and null before then, so every caller, including the Selected*
     * actions, reaches it through a safe call.
     */
    var selectionHelper: ItemInteractionController? = null
    /**
     * Holds the running fetch so that reload() can refuse to start a second one.
     */
    var reloadJob: Job? = null

    /**
     * Reads the arguments bundle on first access and throws IllegalStateException if the fragment
     * was created without arguments.
     */
    val navArgsLazy: NavArgsLazy<DocsBrowseFragmentArgs> =
        NavArgsLazy(DocsBrowseFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    val navArgs: DocsBrowseFragmentArgs
        get() = navArgsLazy.value

    override val toolbarLayoutRes: Int = R.layout.toolbar_secondary_doc_browse
    override val contentLayoutRes: Int = R.layout.fragment_docs_browse

    val vb by viewBinding(FragmentDocsBrowseBinding::bind)

    /**
     * Set in onViewReady; onActionModeEnded reads itemCount, so that callback must not run before
     * the view is ready.
     */
    lateinit var adapter: DocsBrowseAdapter

    /**
     * Runs once per fragment instance, so returning from the back stack with only a recreated view
     * does not fetch again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        documentType = navArgs.type
        reload()
    }

    override fun onDestroyView() {
        rootVM.clearSelectedItems()
        super.onDestroyView()
    }

    override fun onActionModeStarted() {
        vb.cancelSelectionButton.setVisible(true)
        vb.selectButton.setVisible(false)
        vb.selectedActionsButton.setVisible(true)
    }

    /**
     * The select button comes back only when the grid has items; for an empty type it stays
     * hidden.
     */
    override fun onActionModeEnded() {
        vb.cancelSelectionButton.setVisible(false)
        vb.selectedActionsButton.setVisible(false)
        vb.selectButton.setVisible(adapter.itemCount > 0)
        selectionHelper?.setMultipleChoice(false)
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        val titleTextView = toolbar.findViewById<TextView>(R.id.title)
        titleTextView?.text = navArgs.type.name

        val menuButton = toolbar.findViewById<View>(R.id.menu_add)
        menuButton?.setOnClickListener { showAddActionSheet() }

        val backButton = toolbar.findViewById<View>(R.id.back)
        backButton?.setOnClickListener { findNavController().popBackStack() }

        // Rename or delete this document type.
        toolbar.findViewById<View>(R.id.menu_more)?.setOnClickListener(DocsBrowseClickListener(this, 1))
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        vb.swipeRefreshLayout.setColorSchemeResources(R.color.light_blue)
        vb.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        // Pull-to-refresh reuses reload(); if a fetch is already running the call returns, and
        // that fetch clears the spinner when it ends.
        vb.swipeRefreshLayout.setOnRefreshListener { reload() }

        vb.recyclerView.itemAnimator = null
        vb.recyclerView.setMotionEventSplittingEnabled(false)
        // Each cell's size is half the screen width minus PhotoSpaceSize(); with a width of 1080
        // and a spacing of 12, each cell is 528.
        vb.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        vb.recyclerView.setHasFixedSize(true)
        vb.recyclerView.addItemDecoration(GridItemDecoration())
        adapter = DocsBrowseAdapter(viewLifecycleOwner).apply {
            itemSize = AppUtils.getScreenWidths() / 2 - PhotoSpaceSize()
            // A saved scroll position is not restored while the adapter is empty, so it is applied
            // once the first page has arrived.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        vb.recyclerView.adapter = adapter

        vb.selectButton.setOnClickListener { selectionHelper?.setMultipleChoice(true) }
        vb.addButton.setOnClickListener { showAddActionSheet() }
        vb.cancelSelectionButton.setOnClickListener { selectionHelper?.setMultipleChoice(false) }
        // Delete or download the selected documents.
        vb.selectedActionsButton.setOnClickListener(DocsBrowseClickListener(this, 4))

        // fetchDocuments in reload() returns nothing that is used here; the adapter gets its data
        // only from this flow.
        val flow = App.documentWalletManager.documentManager.createDocumentsPagingFlow(
            navArgs.type.id
        )
        // Collects the newest paging data only while the view is at least started
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a submitData still in progress as soon as a newer
                // PagingData is emitted.
                flow.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        // The spinner stays up until the first finished load; later finished loads, for example
        // after a refresh, update visibility again.
        vb.progressBar.show()
        adapter.addLoadStateListener {
            if (it.isLoadFinished()) {
                vb.progressBar.hide()
                vb.selectButton.setVisible(adapter.itemCount > 0)
                vb.recyclerView.setVisible(adapter.itemCount > 0)
                // The grid and the empty view are shown mutually exclusively.
                vb.emptyView.setVisible(adapter.itemCount == 0)
            }
        }

        val callbacks = FragmentCallbacks(0, this)
        selectionHelper = ItemInteractionController(
            callbacks,
            adapter,
            true,
            true,
            0
        ).also {
            // The adapter routes item interaction through the same controller that the select and
            // cancel buttons toggle.
            adapter.selection = it
        }
    }

    fun reload() {
        // A call made while a fetch is active is dropped, not queued.
        if (reloadJob?.isActive == true) return
        // Uses the fragment's scope, not the view's, so the view may already be gone when the
        // fetch ends; hence the view checks below.
        reloadJob = lifecycleScope.launch {
            try {
                val start = System.currentTimeMillis()
                App.documentWalletManager.documentManager.fetchDocuments(navArgs.type.id)
                val timeInMillis = System.currentTimeMillis() - start
                // yield() throws if the job was cancelled during the fetch, so the binding is not
                // touched afterwards.
                yield()
                if (view != null) vb.swipeRefreshLayout.isRefreshing = false
                AppUtils.logD(logTag, "reloadDocuments timeInMillis = $timeInMillis")
            } catch (e: Throwable) {
                yield()
                // The binding is touched only while the fragment is still added and has a view.
                if (isAdded && view != null) vb.swipeRefreshLayout.isRefreshing = false
                // Failures are logged and reported; the grid keeps whatever the paging flow last
                // delivered.
                App.logError(e, "reloadDocuments", report = true)
            }
        }
    }

    fun onBackClicked() {
        findNavController().popBackStack()
    }

    fun onMenuClicked() {
        showAddActionSheet()
    }

    fun showAddActionSheet() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { fa ->
            val bottomSheet = DocsAddActionSheet()
            bottomSheet.show(fa.supportFragmentManager, "DocsBrowseActionSheet")

            bottomSheet.onCreateFolderAction = {
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(AppUtils.getContext())) {
                    selectFileToUpload.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                } else {
                    checkMediaPermissions(false) {
                        // Puts the photo filter into the picker arguments as Parcelable or Serializable
                        val args = MediaPickerArgs(MedaType.PHOTO)
                        val bundle = Bundle()
                        // If MedaType is neither Parcelable nor Serializable, the bundle is sent
                        // without a "filter" entry.
                        if (Parcelable::class.java.isAssignableFrom(MedaType::class.java)) {
                            bundle.putParcelable("filter", args.filter as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(MedaType::class.java)) {
                            bundle.putSerializable("filter", args.filter as Serializable)
                        }
                        findNavController().navigate(2131362609, bundle, null)
                    }
                }
            }

            // Offers only images and PDF files.
            bottomSheet.onUploadAction = {
                selectFilesToUpload.launch(
                    GetFilesInfo(
                        arrayOf(
                            "image/*",
                            "application/pdf"
                        )
                    )
                )
            }

            // Scans into the document type this screen is showing.
            bottomSheet.onScanAction = {
                navFragment.scanDocument(documentType)
            }
        }
    }
}

/*
 * Abstract fragment that browses a folder tree of FileItem entries. The current path lives in
 * pathStorage(), with a separate selectPath when the fragment is a SelectBaseFragment. Every path
 * change goes through setCurrentPath, which clears the list, asks FilesViewModel to reload,
 * rebuilds the breadcrumb widget and calls the onPathChanged hook. The observed file list fills
 * FileAdapter, and updateState turns the loading flag and item count into a ContentState that
 * shows the progress bar, the empty view or the list. The back action climbs one path segment at a
 * time until root and then navigates up, while the sort dialog stores SortPreferences.sortOrder
 * and reloads.
 */
package com.evsatro.evsatro.ui.files

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.R as EvsatroR
import com.evsatro.evsatro.ui.DialogFactory
import com.evsatro.evsatro.ui.files.adapters.FileAdapter
import com.evsatro.evsatro.ui.files.adapters.FolderWidgetAdapter
import com.evsatro.evsatro.ui.files.select.SelectBaseFragment
import com.evsatro.evsatro.ui.files.utils.FolderData
import com.evsatro.evsatro.ui.files.utils.FolderWidgetDivider
import com.evsatro.evsatro.ui.files.utils.ReloadPolicy
import com.evsatro.evsatro.ui.photos.state.ContentState
import com.evsatro.evsatro.ui.photos.state.ContentState.EMPTY
import com.evsatro.evsatro.ui.photos.state.ContentState.ERROR
import com.evsatro.evsatro.ui.photos.state.ContentState.LOADING
import com.evsatro.evsatro.ui.photos.state.ContentState.NOT_EMPTY
import com.evsatro.evsatro.ui.utils.SelectionAdapter
import com.evsatro.evsatro.ui.utils.ViewUtils
import com.evsatro.evsatro.ui.view.ContentLoadingProgressBar
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import com.evsatro.evsatro.work.SortPreferences
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.vodafone.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class FilesBaseFragment : FilesOpBaseFragment() {

    /**
     * Only SEARCH is checked here: it keeps the empty view hidden when a result list is empty.
     */
    protected enum class Source {
        CLOUD, OFFLINE, SEARCH
    }

    /**
     * id is the radio button in dialog_sort, index is the value stored in
     * SortPreferences.sortOrder, and titleRes is the label shown in the sort widget.
     */
    protected enum class SortOrder(val id: Int, val index: Int, @StringRes val titleRes: Int) {
        NAME(R.id.sortName, 0, R.string.header__sort__name),
        TYPE(R.id.sortType, 1, R.string.header__sort__type),
        SIZE(R.id.sortSize, 2, R.string.header__sort__size),
        MODIFIED(R.id.sortModified, 3, R.string.header__sort__modified),
        CREATED(R.id.sortCreated, 4, R.string.header__sort__created);

        companion object {
            /**
             * An unknown radio id falls back to index 0, which is NAME; for example R.id.sortSize
             * gives 2.
             */
            fun indexFromId(id: Int) = values().find { it.id == id }?.index ?: 0
            /**
             * Reverse of indexFromId; an index no entry has gives 0.
             */
            fun idFromIndex(index: Int) = values().find { it.index == index }?.id ?: 0

            @StringRes
            fun titleFromIndex(index: Int) = values().find { it.index == index }?.titleRes ?: 0
        }

    }

    /**
     * Scoped to this fragment, so each subclass instance gets its own file list and loading state.
     */
    private val viewModel by viewModels<FilesViewModel>()
    /**
     * PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so it
     * is not used up on the empty list shown while loading.
     */
    protected val fileAdapter = FileAdapter().apply {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    private var source = Source.CLOUD

    // - Folders widget
    private val folders = mutableListOf<FolderData>()
    /**
     * Breadcrumb adapter fed from the folders list rebuilt in updateFoldersWidget.
     */
    private val folderAdapter = FolderWidgetAdapter()
    /**
     * Resolved on first read, which needs the fragment attached to a context; NONE skips locking.
     */
    protected val widgetHeight by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.files_current_folder_widget_height)
    }

    // -- Path
    private var lastPath = "/"
    /**
     * Pickers (SelectBaseFragment) read and write selectPath, so browsing inside a picker leaves
     * the normal files path untouched.
     */
    protected val currentPath: String
        get() = if (this is SelectBaseFragment) {
            pathStorage().selectPath
        } else {
            pathStorage().path
        }

    /**
     * Order matters: the path is stored first, because reloadCurrentPath, updateFoldersWidget and
     * onPathChanged all read currentPath.
     */
    protected fun setCurrentPath(path: String) {
        if (this is SelectBaseFragment) {
            pathStorage().selectPath = path
        } else {
            pathStorage().path = path
        }
        // The list is cleared only for a real change; re-setting the same path reloads while the
        // old items stay visible.
        if (path != lastPath) {
            setState(LOADING)
            fileAdapter.setItems(emptyList())
            fileAdapter.notifyDataSetChanged()
        }
        lastPath = path
        reloadCurrentPath()
        updateFoldersWidget()
        onPathChanged()
    }

    /**
     * Hook for subclasses, called after every path set and after the first load in initView.
     */
    protected open fun onPathChanged() {

    }

    // -- State
    private var stateValue: ContentState = ERROR
    /**
     * Starts as ERROR, so the first setState call with any other state always updates the views.
     */
    protected val state: ContentState
        get() = stateValue

    /**
     * Views change only when the state differs, but onStateChanged fires on every call, even with
     * old and new equal.
     */
    protected fun setState(state: ContentState) {
        if (stateValue != state) {
            // Alpha is set as well as show/hide, so the bar is hidden at once and not only after
            // the widget's own timing.
            view?.findViewById<ContentLoadingProgressBar?>(EvsatroR.id.progress_bar)?.apply {
                if (state == LOADING) {
                    alpha = 1f
                    show()
                } else {
                    alpha = 0f
                    hide()
                }
            }
            // Empty view appears only for EMPTY outside search.
            view?.findViewById<FrameLayout?>(EvsatroR.id.empty_view)?.apply {
                ViewUtils.setVisible(
                    this, state == EMPTY && source != Source.SEARCH
                )
            }
            view?.findViewById<RecyclerView?>(EvsatroR.id.recycler_view)
                ?.apply { ViewUtils.setVisible(this, state == NOT_EMPTY) }
        }
        onStateChanged(stateValue, state)
        stateValue = state
    }

    /**
     * LOADING is chosen only when the view model is loading, the list is empty, a refresh layout
     * exists and its spinner is not running. While the swipe spinner runs, an empty list yields
     * EMPTY, so the spinner is the only loading sign. Once loading is over, the item count alone
     * picks EMPTY or NOT_EMPTY.
     */
    private fun updateState() {
        val refresher = view?.findViewById<SwipeRefreshLayout?>(EvsatroR.id.refresh_layout)
        val newState = if (viewModel.isLoading && fileAdapter.itemCount == 0 && refresher != null) {
            if (!refresher.isRefreshing) {
                LOADING
            } else {
                if (fileAdapter.itemCount == 0) EMPTY else NOT_EMPTY
            }
        } else {
            if (fileAdapter.itemCount == 0) EMPTY else NOT_EMPTY
        }
        setState(newState)
    }

    /**
     * Receives the previous and new state; both can be equal, see setState.
     */
    protected open fun onStateChanged(oldState: ContentState, newState: ContentState) {}

    // -- Selection
    protected open fun onItemSelected(selected: Boolean, position: Int, item: Any?, id: Any?) {}

    protected open fun onSelectionModeChanged(enabled: Boolean) {}

    protected open fun onFileClicked(view: View?, position: Int, fileItem: FileItem, id: String) {}

    override fun getLayoutId() = R.layout.fragment_files

    /**
     * Strips the last segment: "/a/b" becomes "/a", and "/a" becomes "", which is mapped to "/".
     * At "/" (length 1) it leaves the screen through navigateUp.
     */
    private val backAction: () -> Unit = {
        if (currentPath.length > 1) {
            setState(LOADING)
            val newPath = currentPath.substringBeforeLast('/')
            setCurrentPath(newPath.ifEmpty { "/" })
        } else {
            navigateUp()
        }
    }

    override fun getBackAction(): () -> Unit = backAction

    /**
     * Overridable so subclasses can leave the screen some other way when back is pressed at root.
     */
    protected open fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * The adapter and the files observer are wired before the path is restored, so the first
     * loaded list reaches the adapter.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout?>(EvsatroR.id.refresh_layout)?.apply {
            setColorSchemeResources(R.color.refresh_indicator_color)
            setOnRefreshListener(::onRefresh)
        }

        // Items are kept in the adapter's order (sort = false); ordering comes from the loaded
        // list.
        fileAdapter.setSelection(SelectionAdapter(object :
            SelectionAdapter.SelectionListener {
            override fun onItemClicked(
                view: View?,
                position: Int,
                item: Any?,
                id: Any?,
            ) {
                // Every item must be a FileItem; for files the id must be a String.
                val fileItem = item as FileItem
                if (fileItem.isDirectory) {
                    setCurrentPath(fileItem.path)
                } else {
                    onFileClicked(view, position, fileItem, id as String)
                }
            }

            override fun onSelectionToggled(enabled: Boolean) {
                onSelectionModeChanged(enabled)
            }

            override fun onItemSelectionChanged(
                selected: Boolean,
                view: View?,
                position: Int,
                item: Any?,
                id: Any?,
            ) {
                // Negative positions are ignored, so the selection map is never changed for them.
                if (position < 0) {
                    return
                }
                // selectedItems() is keyed by item id; a selected item must have a non-null id,
                // while removal tolerates null.
                with(selectedItems()) {
                    if (selected) {
                        put(id!!, item as FileItem)
                    } else {
                        remove(id)
                    }
                }
                onItemSelected(selected, position, item, id)
            }
        }, fileAdapter, sort = false))
        // Fixed size is set because the list's size does not depend on its contents; the scroll
        // listener toggles pull-to-refresh.
        requireView().findViewById<RecyclerView?>(EvsatroR.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = fileAdapter
            addOnScrollListener(scrollListener)
        }

        // Each new list replaces the adapter contents and then recomputes the state.
        viewModel.files.observe(viewLifecycleOwner) {
            fileAdapter.setItems(it)
            updateState()
        }

        // KEY_CURRENT_PATH is always written in onSaveInstanceState, which the !! relies on.
        // Because lastPath starts at "/", restoring a deeper path clears the list and shows
        // LOADING.
        if (savedInstanceState != null) {
            setCurrentPath(savedInstanceState.getString(KEY_CURRENT_PATH)!!)
        } else {
            // First start repeats the steps of setCurrentPath without writing storage or clearing
            // the list, since nothing is shown yet.
            lastPath = currentPath
            reloadCurrentPath()
            updateFoldersWidget()
            onPathChanged()
        }

        // Sort widget
        requireView().findViewById<AppCompatTextView>(EvsatroR.id.sort_prefix).text =
            getString(R.string.header__sort__prefix, " ")
        // After a new order is chosen, the label is refreshed and the current folder reloaded.
        requireView().findViewById<LinearLayoutCompat>(EvsatroR.id.sort_widget).setOnClickListener {
            showSortDialog {
                updateSortLabel()
                reloadCurrentPath()
            }
        }
        updateSortLabel()

        // Folders widget
        setupFoldersWidget()
    }

    /**
     * The label comes from the stored index; an unknown index resolves to resource 0.
     */
    private fun updateSortLabel() {
        view?.findViewById<AppCompatTextView?>(EvsatroR.id.sort_order_label)?.apply {
            setText(SortOrder.titleFromIndex(SortPreferences.sortOrder))
        }
    }

    /**
     * The scroll listener is removed here because the fragment outlives its view.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView?>(EvsatroR.id.recycler_view)?.apply {
            removeOnScrollListener(scrollListener)
        }
        super.onDestroyView()
    }

    /**
     * The path is saved so initView can restore it through setCurrentPath.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CURRENT_PATH, currentPath)
    }

    /**
     * Called by swipe-to-refresh; subclasses may override it.
     */
    protected open fun onRefresh() {
        reloadCurrentPath()
    }

    /**
     * The callback for this path takes the loaded path and an error. An error resets to "/", which
     * runs a reload of its own. Results are applied only if the user is still on that path, so a
     * late answer for a folder already left is ignored.
     */
    private fun reloadCurrentPath() {
        viewModel.setReloadCallback(currentPath) { path, e ->
            if (e != null) {
                // Reset path to Home
                setCurrentPath("/")
            }
            if (currentPath == path) {
                // The state update waits one second inside lifecycleScope and runs only if the
                // coroutine is still active.
                lifecycleScope.launch {
                    delay(1000)
                    if (isActive) {
                        updateState()
                    }
                }
                // The swipe spinner stops even before the delayed state update.
                hideRefreshing()
            }
        }
        // Uses the default ReloadPolicy for the current path.
        viewModel.setReloadPolicy(currentPath, ReloadPolicy.defaultPolicy())
    }

    /**
     * Safe to call when the view is gone; nothing happens then.
     */
    private fun hideRefreshing() {
        view?.findViewById<SwipeRefreshLayout?>(EvsatroR.id.refresh_layout)?.apply {
            isRefreshing = false
        }
    }

    /**
     * The state is recomputed on return, because loading may have finished while the fragment was
     * paused.
     */
    override fun onResume() {
        super.onResume()
        updateState()
    }

    /**
     * check() runs before the listener is set, so preselecting the stored order does not fire
     * onSorted.
     */
    private fun showSortDialog(onSorted: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_sort, null) as RadioGroup
        dialogView.tag = true
        dialogView.check(SortOrder.idFromIndex(SortPreferences.sortOrder))
        val dialog = DialogFactory.showDialog(
            requireActivity(),
            dialogView,
            getString(R.string.dialog__sort__title),
            0, 0
        )
        // Picking the order already stored does nothing and leaves the dialog open.
        dialogView.setOnCheckedChangeListener { _, checkedId ->
            val sort = SortOrder.indexFromId(checkedId)
            if (sort != SortPreferences.sortOrder) {
                SortPreferences.sortOrder = sort
                onSorted()
                // showDialog may return null, hence the safe call.
                dialog?.dismiss()
            }
        }
    }

    /**
     * Horizontal breadcrumb list with a separator drawable between folders.
     */
    private fun setupFoldersWidget() {
        val currentFolderLayoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        val folderDivider = FolderWidgetDivider(
            requireContext(),
            R.drawable.ic_current_folder_widget_separator,
        )
        view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)?.apply {
            layoutManager = currentFolderLayoutManager
        }
        view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)
            ?.addItemDecoration(folderDivider)
        folderAdapter.setSelection(SelectionAdapter(object :
            SelectionAdapter.SelectionListener {
            override fun onItemSelectionChanged(
                selected: Boolean,
                view: View?,
                position: Int,
                item: Any?,
                id: Any?,
            ) {
            }

            override fun onItemClicked(
                view: View?,
                position: Int,
                item: Any?,
                id: Any?,
            ) {
                // Breadcrumb clicks are ignored in selection mode, and so is a click on the folder
                // already open.
                if (!isSelectionMode()) {
                    val path = (item as FolderData).path.takeIf { it != currentPath }
                    if (path != null) {
                        setCurrentPath(path)
                    }
                }
            }

            override fun onSelectionToggled(enabled: Boolean) {
            }

        }, folderAdapter))
        view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)?.apply {
            adapter = folderAdapter
        }
    }

    /**
     * Hidden only for FilesHomeFragment at root. FilesHomeFragment drops the last segment, so its
     * breadcrumb lists parents only.
     */
    private fun updateFoldersWidget() {
        // Update visibility
        ViewUtils.setVisible(
            view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view),
            this !is FilesHomeFragment || currentPath != "/"
        )
        if (ViewUtils.isVisible(view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view))) {
            val path = if (this is FilesHomeFragment) {
                currentPath.substringBeforeLast('/')
            } else {
                currentPath
            }
            // Populate folder list
            var depth = path.filter { it == '/' }.length
            folders.clear()
            folders.add(FolderData(getString(R.string.navigation__files), "/"))
            // Trace for "/a/b": depth 2 gives [root, null, null]; "b" fills slot 2 with "/a/b",
            // then "a" fills slot 1 with "/a", and the loop stops at "". p is always a prefix of
            // path, so cutting path gives the same text.
            if (path.length > 1) {
                for (i in 1..depth) {
                    folders.add(FolderData(null, null))
                }
                var p = path
                while (p.length > 1) {
                    val index = p.lastIndexOf('/')
                    folders[depth] = FolderData(p.substring(index + 1, p.length), p)
                    p = path.substring(0, index)
                    depth--
                }
            }

            // Update adapter
            folderAdapter.setItems(folders)
            view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)
                ?.apply {
                    // Scrolls to the deepest folder.
                    scrollToPosition(folderAdapter.itemCount - 1)
                }
        }
        // Once laid out, mark the widget as scrolled when its first folder is out of view
        view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)
            ?.apply {
                // Runs after layout, when the visible positions are known.
                post {
                    val foldersView =
                        view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)
                    if (foldersView != null) {
                        val scrolled = ViewUtils.isVisible(foldersView)
                                && isFoldersScrolled()
                        // notifyDataSetChanged makes every row redraw with the new scrolled flag.
                        folderAdapter.setScrolled(scrolled)
                        folderAdapter.notifyDataSetChanged()
                        ViewUtils.setVisible(
                            view?.findViewById<AppCompatImageView?>(EvsatroR.id.folders_widget_scroll_indicator),
                            isVisible = scrolled
                        )
                        val params = foldersView.layoutParams as LinearLayoutCompat.LayoutParams
                        // With the first folder scrolled off, the margin drops to 0 and the
                        // indicator shows; otherwise a 16dp start margin is used.
                        params.marginStart = if (scrolled) {
                            0
                        } else {
                            ViewUtils.dpToPx(16)
                        }
                        foldersView.layoutParams = params
                    }
                }
            }
    }

    /**
     * Scrolled means the first laid-out breadcrumb is not position 0; with no view, false.
     */
    private fun isFoldersScrolled(): Boolean {
        view?.findViewById<RecyclerView?>(EvsatroR.id.folders_widget_recycler_view)?.apply {
            val firstPos = (layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            return firstPos != 0
        }
        return false
    }

    /**
     * Pull-to-refresh is enabled only while the first row of the file list is visible, so a
     * downward drag mid-list scrolls instead of refreshing.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            view?.findViewById<SwipeRefreshLayout?>(EvsatroR.id.refresh_layout)?.apply {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                isEnabled = manager.findFirstVisibleItemPosition() == 0
            }
        }
    }

    companion object {
        /**
         * Bundle key for the current path.
         */
        private const val KEY_CURRENT_PATH = "current_path"
    }
}

package com.evsatro.evsatro.ui.files

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ImageTitleBinding
import app.files.media.FilesMediaFragmentArgs
import app.support2.OpenMultipleDocumentsContract
import app.support2.SelectionListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivityVM
import com.evsatro.evsatro.ui.files.adapter.FilesAdapter
import com.evsatro.evsatro.ui.files.search.TypesHeaderAdapter
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import com.google.android.material.appbar.MaterialToolbar
import databinding.FilesBinding
import folders.FolderData
import items.AdapterSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A paged list of the files of one folder ([parentId], "" for the root) of one list
 * ([getFileListType]): my files, shared with me, my public links or search results. Folders open
 * in place; files open through [onFileItemClicked]; a long press selects, and the selection is
 * handed to the action sheet through App.fileSelectionMap. The search, select and upload screens are
 * built on it and override its hooks.
 */
open class FilesFragment : FilesOpBaseFragment(), SelectionListener {

    /**
     * The sort orders of the sort dialog: [prefValue] is stored under "files_sorting_type" (as
     * FilesHelper.getSortType reads it), [buttonId] is the radio button of the dialog.
     */
    enum class SortType(val prefValue: Int, val buttonId: Int) {
        NAME(0, R.id.sort_by_name),
        TYPE(1, R.id.sort_by_type),
        SIZE(2, R.id.sort_by_size),
        MODIFIED(3, R.id.sort_by_modified),
        CREATED(4, R.id.sort_by_created),
    }

    override val layoutId: Int = R.layout.fragment_files

    /** The screen tells the bottom navigation nothing; the tab it sits in decides. */
    override val bottomNavEnabled: Boolean? = null

    open val searchEnabled = false
    open val hasHeaderOption: Boolean? = null
    open val hasFabOption = false

    val viewModel: FilesBaseVM by viewModels()

    val fragmentViewModel: NavActivityVM get() = navActivityViewModel

    val binding: FilesBinding by viewBinding(filesBindingFactory)

    val emptyBinding: ImageTitleBinding by viewBinding(imageTitleBindingFactory)

    val filesAdapter = FilesAdapter(FileItemDiff).apply {
        adapterSettings = AdapterSettings()
    }

    /** The types row above the results of a search by type. */
    val searchTypesAdapter = TypesHeaderAdapter()

    val searchResultsAdapter = ConcatAdapter(searchTypesAdapter, filesAdapter)

    /** The folder shown; "" is the root of the list. */
    var parentId: String = ""

    var currentPermission: FileItem.Permission = FileItem.Permission.WRITE

    var contentState: State = State.LOADING

    var selectionActionsButton: View? = null

    val selectionController by lazy(LazyThreadSafetyMode.NONE) {
        ItemInteractionController(this, filesAdapter, false, true, 0).also {
            filesAdapter.selectionCallback = it
        }
    }

    private var pagingJob: kotlinx.coroutines.Job? = null

    val getFilesInfoLauncher = registerForActivityResult(OpenMultipleDocumentsContract()) { uris ->
        if (!uris.isNullOrEmpty()) uploadFiles(uris)
    }

    val pickerLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) uploadFiles(uris)
    }

    open fun getFileListType(): FileListType = FileListType.DEFAULT

    /** What the empty list stands for: the folder shown (name and id). */
    open fun getEmptyState(): FolderData =
        getItems().lastOrNull() as? FolderData ?: FolderData(getString(R.string.files_my_files), "")

    /** The trail of folders from the root to the one shown. */
    open fun getItems(): ArrayList<*> = fragmentViewModel.fileFolderStack

    fun getScreenTitle(): String? = getEmptyState().name

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        selectionController
        filesAdapter.onItemClick = { item: FileItem -> FileItemOpenHandler(this)(item) }
        // The row's icon, like its badge, opens that item's action sheet.
        filesAdapter.onItemLongClick = { item: FileItem -> FileItemOpenHandler(this)(item) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = filesAdapter
        binding.swipeRefresh.setOnRefreshListener { refreshFiles() }
        binding.btnSort.setOnClickListener(FilesFragmentClickListener(this, 2))
        binding.addFloatingBtn.setOnClickListener(FilesFragmentClickListener(this, 3))
        binding.addFloatingBtn.setVisible(hasFabOption || getFileListType() == FileListType.DEFAULT)
        binding.headerBar.setVisible(hasHeaderOption != false)
        filesAdapter.addLoadStateListener(LoadStateHandler(this))
        viewLifecycleOwner.lifecycleScope.launch {
            collectFetchState(viewLifecycleOwner, App.filesManager.fileSync.getFetchFilesStateFlow() as Flow<com.evsatro.sdk.files.data.FilesFetchState>)
        }
        openFolder(parentId)
    }

    override fun onToolbarReady(toolbar: MaterialToolbar) {
        super.onToolbarReady(toolbar)
        setupToolbar(toolbar)
    }

    open fun setupToolbar(toolbar: MaterialToolbar) {}

    open fun createPagingFlow(): Flow<PagingData<FileItem>> =
        App.filesManager.fileListing
            .createFileListPagingFlow(parentId, FilesHelper.getSortType(), getFileListType())
            .cachedIn(viewModel.scope)

    /** Shows the folder [id] ("" for the root) and asks the server for its files. */
    fun openFolder(id: String) {
        parentId = id
        App.currentFolderPath.value = id
        (parentFragment as? FilesHomeFragment)?.updateDirHeader(id, getScreenTitle())
        pagingJob?.cancel()
        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            collectCurrentDirPagingData(viewLifecycleOwner, createPagingFlow())
        }
        refreshUi()
        loadData()
    }

    /** Back to the root of the list. */
    fun top() {
        clearFiles()
        openFolder("")
    }

    /** Forgets the trail of folders. */
    fun clearFiles() {
        (getItems() as ArrayList<*>).clear()
    }

    fun notifyListChanged() {
        filesAdapter.notifyDataSetChanged()
    }

    open fun refreshUi() {
        val stored = Prefs2.prefs.getInt("files_sorting_type", 0)
        binding.headerSort.setText(
            when (SortType.values().firstOrNull { it.prefValue == stored } ?: SortType.NAME) {
                SortType.NAME -> R.string.files_sort_name
                SortType.TYPE -> R.string.files_sort_type
                SortType.SIZE -> R.string.files_sort_size
                SortType.MODIFIED -> R.string.files_sort_modified
                SortType.CREATED -> R.string.files_sort_created
            }
        )
    }

    open fun loadData() {
        App.filesManager.fileSync.fetchFiles(parentId)
    }

    open fun loadMore() {
        filesAdapter.retry()
    }

    fun refreshFiles() {
        filesAdapter.refresh()
        loadData()
    }

    open fun onFetchComplete() {
        binding.swipeRefresh.isRefreshing = false
        showProgress(false)
        updateButtonsState()
    }

    open fun onDataReady() {}

    fun showProgress(show: Boolean) {
        if (show) binding.updateIndicator.show() else binding.updateIndicator.hide()
    }

    /** The list has loaded: the empty view and the buttons follow what it holds. */
    fun showLoadingState() {
        showProgress(false)
        updateEmptyState()
        updateButtonsState()
        onDataReady()
    }

    fun updateEmptyState() {
        val empty = filesAdapter.itemCount == 0
        contentState = if (empty) State.EMPTY else State.NOT_EMPTY
        emptyBinding.frameLayout.setVisible(empty)
        emptyBinding.titleText.text = getString(R.string.there_are_no_files_here)
    }

    open fun updateButtonsState() {
        binding.btnSort.isEnabled = filesAdapter.itemCount > 0
    }

    open fun saveScrollPosition() {}

    fun resetScroll() {
        binding.recyclerView.scrollToPosition(0)
    }

    /** Uploads [files] into the folder shown. */
    open fun uploadFiles(files: List<Uri>) {
        FilesHelper.uploadFiles(parentId, files)
    }

    open fun onFileItemClicked(item: FileItem) {
        App.fileSelectionMap.clear()
        App.fileSelectionMap[item.id] = item
        // Audio plays in the app's player; every other file opens in the viewer, which shows
        // images, videos and PDFs and offers the rest to other apps.
        if (item.fileType == FileItem.FileType.AUDIO) {
            // The audio files of the folder become the playlist before the track starts in it.
            FilesHelper.setAudioFileItems(filesAdapter) { OnItemClickedAction(item, false)() }
        } else {
            navigateOnceSafely(
                R.id.filesMediaFragment,
                FilesMediaFragmentArgs(item, getFileListType(), isSearchMode(), parentId == "").toBundle()
            )
        }
    }

    open fun onItemClicked(view: View?, position: Int, item: FileItem, id: String, isLongClick: Boolean) {
        if (filesAdapter.adapterSettings.filePicker && item.itemType != FileItem.ItemType.DIR) {
            onItemToggled(view, position, item, id, true)
        } else if (item.itemType == FileItem.ItemType.DIR) {
            fragmentViewModel.pushFolderData(FolderData(item.name, item.id), com.evsatro.evsatro.ui.files.utils.FolderDataType.FILE)
            currentPermission = item.shareInfo?.permission ?: currentPermission
            openFolder(item.id)
        } else {
            onFileItemClicked(item)
        }
    }

    /** In a file picker a tap on a file selects or unselects it. */
    open fun onItemToggled(holderView: View?, adapterPosition: Int, fileItem: FileItem, id: String, toggleMode: Boolean) {}

    /** Back to the folder above the one shown, along the trail of folders. */
    fun openParentFolder() {
        val trail = getItems()
        if (trail.isNotEmpty()) trail.removeAt(trail.lastIndex)
        openFolder((trail.lastOrNull() as? FolderData)?.path ?: "")
    }

    fun isSelectionModeActive(): Boolean = selectionController.isMultipleChoice

    fun isSearchMode(): Boolean = searchEnabled

    override fun onActionModeStarted() {
        if (!selectionController.isMultipleChoice) selectionController.setMultipleChoice(true)
    }

    override fun onActionModeEnded() {
        if (selectionController.isMultipleChoice) selectionController.setMultipleChoice(false)
    }

    override fun setSelectedCount(count: Int) {
        toolbar?.title = resources.getQuantityString(R.plurals.files_items_selected, count, count)
    }

    // SelectionListener

    override fun onItemClicked(position: Int, view: View, model: Any?, payload: Any?, inSelectionMode: Boolean) {
        (model as? FileItem)?.let { onItemClicked(view, position, it, it.id, false) }
    }

    override fun onSelectionModeChanged(inSelectionMode: Boolean) {
        setActionMode(inSelectionMode)
        App.fileSelectionMap.clear()
        selectionActionsButton?.isEnabled = false
        filesAdapter.notifyDataSetChanged()
    }

    override fun onItemUpdated(position: Int, itemToRemove: Any?, itemToInsert: Any?, inSelectionMode: Boolean) {
        val item = itemToRemove as? FileItem ?: return
        if (inSelectionMode) App.fileSelectionMap[item.id] = item else App.fileSelectionMap.remove(item.id)
        setSelectedCount(selectionController.selectedIds.size)
        selectionActionsButton?.isEnabled = selectionController.selectedIds.isNotEmpty()
    }

    /** Rows are the same file when their ids are; they show the same when the items are equal. */
    private object FileItemDiff : DiffUtil.ItemCallback<FileItem>() {
        override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem == newItem
    }
}

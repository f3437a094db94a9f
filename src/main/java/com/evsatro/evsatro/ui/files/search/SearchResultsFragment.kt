/*
 * Drives one file-list screen whose behaviour depends on the navigation argument type: text
 * search, search by file type, items shared with the user, or the user's public links. At the root
 * level, where parentId is empty, data comes from the file manager's search or sync calls. Inside
 * an opened folder, search modes fall back to the base fragment's loading and paging. refreshUi
 * and updateButtonsState switch the adapter, paddings, headers and empty view by mode and by root
 * level. setupToolbar must run before updateTypeHeader and updateToolbarViews can reach the
 * toolbar views, which stay null until then, and a FileItemState taken in onViewCreated waits in
 * pendingItem until onDataReady opens it.
 */
package com.evsatro.evsatro.ui.files.search

import android.view.MotionEvent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.support2.ScrollInfo
import app.ui.events.FileItemState
import app.ui.events.FileListState
import app.ui.events.MessageState
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.files.FilesFragment
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.files.utils.FilesSearchType.MY_PUBLIC_LINKS
import com.evsatro.evsatro.ui.files.utils.FilesSearchType.SEARCH_BY_TYPE
import com.evsatro.evsatro.ui.files.utils.FilesSearchType.SHARED_WITH_ME
import com.evsatro.evsatro.ui.files.utils.FilesSearchType.TEXT_SEARCH
import com.evsatro.evsatro.ui.files.utils.FolderDataType
import folders.FolderData
import filetypes.FileTypes
import com.evsatro.evsatro.ui.files.FilesBaseVM
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.utils.textChangesAsFlow
import com.evsatro.evsatro.ui.view.FontEditText
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import com.evsatro.sdk.files.data.SearchFileType
import com.evsatro.sdk.files.data.FilesFetchState
import com.evsatro.sdk.files.data.SearchFileType.ARCHIVES
import com.evsatro.sdk.files.data.SearchFileType.AUDIOS
import com.evsatro.sdk.files.data.SearchFileType.BOOKS
import com.evsatro.sdk.files.data.SearchFileType.DOCS
import com.evsatro.sdk.files.data.SearchFileType.FOLDER
import com.evsatro.sdk.files.data.SearchFileType.IMAGES
import com.evsatro.sdk.files.data.SearchFileType.PDF
import com.evsatro.sdk.files.data.SearchFileType.SHEETS
import com.evsatro.sdk.files.data.SearchFileType.VIDEOS
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import search.ui.SearchArgsBuilder
import search.ui.SearchClearClickListener
import search.ui.SearchEditorActionListener
import search.ui.SearchTouchListener

class SearchResultsFragment : FilesFragment() {

    /**
     * Read lazily from the fragment arguments; its type field selects every mode-dependent branch
     * in this class.
     */
    val navArgs by navArgs<SearchArgsBuilder>()

    var toolbarTitle: TextView? = null
    var backButton: View? = null
    var clearButton: View? = null
    var searchField: FontEditText? = null
    var searchIcon: View? = null
    var typeLabel: TextView? = null
    var typeIcon: ImageView? = null
    /**
     * Set in onViewCreated from a FileItemState navigation event and cleared in onDataReady right
     * after it is opened, so each stored item is opened once.
     */
    var pendingItem: FileItem? = null

    val searchQuery get() = viewModel.searchQueryState.value
    /**
     * An empty parentId marks the top of the search or shared list; opening any folder makes this
     * false, which changes the data source, the adapter, the paddings and the toolbar.
     */
    val isRootLevel get() = parentId.isEmpty()
    val searchType get() = navArgs.type
    val isSearchByType get() = searchType == SEARCH_BY_TYPE
    val isTextSearch get() = searchType == TEXT_SEARCH


    /**
     * TEXT_SEARCH and SEARCH_BY_TYPE both map to FileListType.SEARCH; any other navigation type
     * throws NotImplementedError.
     */
    override fun getFileListType() = when (searchType) {
        TEXT_SEARCH -> FileListType.SEARCH
        MY_PUBLIC_LINKS -> FileListType.MY_PUBLIC_LINKS
        SHARED_WITH_ME -> FileListType.SHARED_WITH_ME
        SEARCH_BY_TYPE -> FileListType.SEARCH
        else -> throw NotImplementedError()
    }

    override fun getEmptyState(): FolderData = when (searchType) {
        SHARED_WITH_ME, MY_PUBLIC_LINKS -> {
            // More than one stack entry means a folder is open, so its last entry describes the
            // empty state; otherwise a title-only FolderData with an empty id is built for the
            // shared or public-links root.
            if (fragmentViewModel.fileFolderStack.size > 1) {
                fragmentViewModel.fileFolderStack.last()
            } else {
                val title = when (searchType) {
                    SHARED_WITH_ME -> R.string.shared
                    else -> R.string.public_links
                }
                FolderData(getString(title), "")
            }
        }
        TEXT_SEARCH, SEARCH_BY_TYPE -> super.getEmptyState()
        else -> throw NotImplementedError()
    }

    override val layoutId = R.layout.fragment_search_results
    override val searchEnabled = true
    override val hasHeaderOption: Boolean? = true
    override val hasFabOption = true

    override fun getItems(): ArrayList<*> {
        return fragmentViewModel.fileFolderStack
    }

    /**
     * Only type search swaps adapters: searchResultsAdapter at the root and filesAdapter inside a
     * folder, with the update indicator margin following. The sort header shows only inside a
     * folder with WRITE permission.
     */
    override fun refreshUi() {
        updateEmptyState(isRootLevel)
        if (isSearchByType) {
            binding.recyclerView.adapter = if (isRootLevel) searchResultsAdapter else filesAdapter
            updateIndicatorMargin()
        }
        updateRecyclerPadding()
        // The recent label is only for the root of shared and public-link lists; both search modes
        // hide it.
        binding.tvRecent.setVisible(isRootLevel && !isTextSearch && !isSearchByType)
        binding.headerSort.setVisible(!isRootLevel && currentPermission == FileItem.Permission.WRITE)
        updateToolbarViews()
    }

    override fun onFileItemClicked(item: FileItem) {
        super.onFileItemClicked(item)
        AppUtils.hideKeyboard(searchField)
        // At the root of either search mode the clicked item is marked as opened, and its share
        // permission becomes the current one, with WRITE used when shareInfo or its permission is
        // null.
        if ((isTextSearch || isSearchByType) && isRootLevel) {
            viewModel.markFileAsOpened(item.id)
            currentPermission = item.shareInfo?.permission ?: FileItem.Permission.WRITE
        }
    }

    override fun onItemClicked(view: View?, position: Int, item: FileItem, id: String, isLongClick: Boolean) {
        AppUtils.hideKeyboard(searchField)
        super.onItemClicked(view, position, item, id, isLongClick)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so it has already read the earlier saved value; the
        // reset to position 0, offset 0 only matters for a later view creation without a newer
        // saveScrollPosition.
        App.lastSyncRange = ScrollInfo(0, 0)
    }

    override fun setupToolbar(toolbar: MaterialToolbar) {
        toolbarTitle = toolbar.findViewById(R.id.search_title)
        backButton = toolbar.findViewById(R.id.search_back)
        clearButton = toolbar.findViewById(R.id.search_clear)
        searchField = toolbar.findViewById(R.id.search_field)
        searchIcon = toolbar.findViewById(R.id.search_icon)
        typeLabel = toolbar.findViewById(R.id.search_type_label)
        typeIcon = toolbar.findViewById(R.id.search_type_icon)
        updateTypeHeader()

        // Back and clear share one listener class, told apart by the second argument.
        backButton?.setOnClickListener(SearchClearClickListener(this, 0))
        clearButton?.setOnClickListener(SearchClearClickListener(this, 1))

        if (isTextSearch) {
            searchField?.setText(searchQuery)
            // On each edit the clear button tracks whether text exists, the empty view is hidden
            // until results arrive, and the query goes to the view model and to savedStateHandle
            // under "search_query" so it can be restored.
            searchField?.addTextChangedCallback { sequence ->
                clearButton.setVisible(sequence.isNotEmpty())
                emptyBinding.frameLayout.setVisible(false)
                viewModel.searchQuery.value = sequence
                viewModel.savedStateHandle["search_query"] = sequence
            }
            // A search is sent only after 500 ms without typing and only if the query differs from
            // the last one emitted; collectLatest cancels a handler still running when a newer
            // query arrives. Old results are cleared before each search, and collection pauses
            // whenever the view drops below STARTED.
            searchField?.textChangesAsFlow()
                ?.debounce(500)
                ?.distinctUntilChanged()
                ?.let { flow ->
                    val owner = viewLifecycleOwner
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            flow.collectLatest { query ->
                                FilesBaseVM.clearSearchResults()
                                App.filesManager.fileSearch.searchBy(query)
                            }
                        }
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the horizontal scroll of the type selector from the value saveScrollPosition
        // stored.
        searchTypesAdapter.scrollState = App.lastSyncRange

        // A text search opened with no query must not show results left over from a previous
        // search.
        if (isTextSearch && searchQuery.isEmpty()) {
            FilesBaseVM.clearSearchResults()
        }

        // Shared and public-link roots start with READ, which hides the sort header and, in
        // updateEmptyState, the subtitle unless isEmpty is true.
        if (isRootLevel && (searchType == SHARED_WITH_ME || searchType == MY_PUBLIC_LINKS)) {
            currentPermission = FileItem.Permission.READ
        }

        if (isSearchByType) {
            // This mode needs fileType to be set already; the !! throws NullPointerException
            // otherwise.
            val type = viewModel.fileType!!
            searchTypesAdapter.fileType = type
            val stringId = FilesHelper.getSearchTypeTitle(type)
            searchTypesAdapter.binding?.label?.text = stringId
            // Picking the already selected type does nothing. A new type empties the paged list
            // and the old results, starts the new search, scrolls to the top and stores the type
            // under "fileType"; label and header are then refreshed from viewModel.fileType read
            // after that store.
            searchTypesAdapter.clickListener = { selectedType: Any? ->
                if (selectedType != viewModel.fileType) {
                    filesAdapter.submitData(lifecycle, PagingData.empty())
                    emptyBinding.frameLayout.setVisible(false)
                    FilesBaseVM.clearSearchResults()
                    App.filesManager.fileSearch.searchBy(fileType = selectedType as SearchFileType)
                    resetScroll()
                    viewModel.savedStateHandle["fileType"] = selectedType
                    val type = viewModel.fileType!!
                    searchTypesAdapter.fileType = type
                    val stringId = FilesHelper.getSearchTypeTitle(type)
                    searchTypesAdapter.binding?.label?.text = stringId
                    updateTypeHeader()
                }
            }
            updateRecyclerPadding()
            updateIndicatorMargin()
        }

        // Starts with the no-files wording; refreshUi later calls this again with the real
        // root-level flag.
        updateEmptyState(true)

        // The sort header stays hidden at the root, where parentId is empty.
        binding.headerSort.setVisible(parentId != "")
        // Only shared and public-link lists get a recent label text; the search modes leave it
        // empty, and other types throw.
        binding.tvRecent.text = when (searchType) {
            SHARED_WITH_ME -> getString(R.string.search_shared_recent)
            MY_PUBLIC_LINKS -> getString(R.string.search_my_links_recent)
            TEXT_SEARCH, SEARCH_BY_TYPE -> ""
            else -> throw NotImplementedError()
        }

        binding.recyclerView.setOnTouchListener(SearchTouchListener(0, this))
        searchField?.setOnEditorActionListener(SearchEditorActionListener())

        // Item handed over by a pending event, opened once the data is ready
        val pendingEvent = fragmentViewModel.navEvents.value.consume(false)
        // Only a FileItemState is kept; the event is flagged handled once its item is stored for
        // onDataReady.
        if (pendingEvent is FileItemState) {
            pendingItem = pendingEvent.fileItem
            fragmentViewModel.navEvents.value.handled = true
        }

        val resultsFlow = viewModel.searchResultsState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A FileListState replaces the shown files: each listed item, in order, is pushed
                // onto the folder stack as a SEARCH entry, and the last one is opened as a folder.
                // A non-FileItem element throws ClassCastException, and an empty fileItems list
                // makes last() throw NoSuchElementException.
                resultsFlow.collectLatest { singleEventValue ->
                    val event = singleEventValue.consume(false)
                    if (event is FileListState) {
                        clearFiles()
                        singleEventValue.handled = true
                        val items = event.fileItems.map { it as FileItem }
                        items.forEach { item ->
                            fragmentViewModel.pushFolderData(FolderData(item.name, item.id), FolderDataType.SEARCH)
                        }
                        notifyListChanged()
                        openFolder(items.last().id)
                    }
                }
            }
        }
    }

    override fun loadMore() {
        // Type search asks for the next page only once the current search fetch is Complete; every
        // other mode goes straight to the base loader.
        if (isSearchByType && viewModel.searchFilesStateFlow.value != FilesFetchState.Complete) return
        super.loadMore()
    }

    override fun updateButtonsState() {
        val adapter = filesAdapter
        // Example for text search: query "abc", zero items, fetch not InProgress and no
        // MessageState pending shows the empty view; the same state with an empty query keeps it
        // hidden. Other modes show it for any empty list under the same two conditions.
        val canBeEmptyResults = adapter.itemCount == 0 && searchQuery.isNotEmpty()
        val canShowEmpty = viewModel.fetchFilesState.value != FilesFetchState.InProgress && fragmentViewModel.navEvents.value.content !is MessageState
        binding.tvRecent.setVisible(adapter.itemCount > 0 && isRootLevel && !isTextSearch && !isSearchByType)
        binding.headerBar.setVisible(!isRootLevel)
        binding.headerResults.setVisible(adapter.itemCount > 0 && !isRootLevel && (isTextSearch || isSearchByType))
        // Sort needs at least one item, and in text search also a non-empty query.
        binding.btnSort.isEnabled = (!isTextSearch || searchQuery.isNotEmpty()) && adapter.itemCount > 0

        if (isTextSearch) {
            emptyBinding.frameLayout.setVisible(canBeEmptyResults && canShowEmpty)
        } else {
            emptyBinding.frameLayout.setVisible(adapter.itemCount == 0 && canShowEmpty)
        }
        if (isTextSearch) {
            // Hands the current query to the adapter in text search.
            adapter.searchQuery = searchQuery
        }
    }

    /**
     * The search modes query fileSearch only at the root and use the base loader inside folders.
     * Shared and public-link lists fetch through fileSync at every level, passing parentId, which
     * is empty at the root. Other types load nothing.
     */
    override fun loadData() {
        when (searchType) {
            TEXT_SEARCH -> when {
                isRootLevel -> App.filesManager.fileSearch.searchBy(searchQuery)
                else -> super.loadData()
            }
            SHARED_WITH_ME -> App.filesManager.fileSync.fetchSharedWithMeFiles(parentId)
            MY_PUBLIC_LINKS -> App.filesManager.fileSync.fetchMyPublicLinksFiles(parentId)
            SEARCH_BY_TYPE -> when {
                isRootLevel -> App.filesManager.fileSearch.searchBy(fileType = viewModel.fileType!!)
                else -> super.loadData()
            }
            else -> {}
        }
    }

    override fun onDataReady() {
        super.onDataReady()
        // Files open through onFileItemClicked, folders through onItemClicked with no view,
        // position 0 and an empty id; pendingItem is cleared afterwards so a later onDataReady
        // cannot reopen it.
        pendingItem?.let { fileItem ->
            if (!FileTypes.isFolder(fileItem)) {
                onFileItemClicked(fileItem)
            } else {
                onItemClicked(null, 0, fileItem, "", false)
            }
            pendingItem = null
        }
    }

    override fun saveScrollPosition() {
        super.saveScrollPosition()
        // Stores the first visible type item and its left edge in pixels, so item 3 scrolled 40 px
        // off screen gives ScrollInfo(3, -40). A missing recycler or a layout manager that is not
        // a LinearLayoutManager gives 0 for both values.
        val position = (searchTypesAdapter.recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val offset = (searchTypesAdapter.recyclerView?.layoutManager as? LinearLayoutManager)?.findViewByPosition(position)?.left ?: 0
        App.lastSyncRange = ScrollInfo(position, offset)
    }

    override fun createPagingFlow(): Flow<PagingData<FileItem>> =
        if (!isTextSearch && !isSearchByType || isRootLevel.not()) {
            super.createPagingFlow()
        } else viewModel.run {
            App.filesManager.fileSearch.createFileListPagingFlow(FilesHelper.getSortType()).cachedIn(scope).distinctUntilChanged()
        }

    /**
     * isEmpty true picks the no-files image and a per-mode subtitle; false picks the empty-search
     * wording with a hint. In type search the empty frame gets 200 dp of top padding when isEmpty
     * is true and none otherwise, matching updateIndicatorMargin. The subtitle shows with WRITE
     * permission or when isEmpty is true.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        emptyBinding.imageView.setImageDrawable(
            AppUtils.getDrawable(App.instance, if (isEmpty) R.drawable.ic_empty_files else R.drawable.ic_empty_search)
        )
        if (isSearchByType) {
            emptyBinding.frameLayout.apply {
                val padding = if (isEmpty) dpToPx(200) else 0
                updatePadding(top = padding)
            }
        }
        emptyBinding.titleText.text = if (isEmpty) {
            getString(R.string.there_are_no_files_here)
        } else {
            getString(R.string.files_search_empty_search)
        }
        emptyBinding.subtitleText.setVisible(currentPermission == FileItem.Permission.WRITE || isEmpty)
        emptyBinding.subtitleText.text = if (isEmpty) {
            when (searchType) {
                TEXT_SEARCH -> getString(R.string.empty_files_search)
                SEARCH_BY_TYPE -> getString(R.string.empty_selected_type_search)
                MY_PUBLIC_LINKS -> getString(R.string.search_my_links_empty)
                SHARED_WITH_ME -> getString(R.string.search_shared_empty)
                else -> throw NotImplementedError()
            }
        } else {
            getString(R.string.files_search_try_use)
        }
    }

    /**
     * Sets the toolbar label and icon per mode. Text search has no label; it shows the field,
     * hides the search icon, ties the clear button and sort button to a non-empty query and raises
     * the keyboard. In type search the icon is tinted primary_60, and a null fileType leaves label
     * and icon null.
     */
    fun updateTypeHeader() {
        updateToolbarViews()
        when (searchType) {
            SHARED_WITH_ME -> {
                typeLabel?.text = getString(R.string.shared)
                typeIcon?.setImageResource(R.drawable.ic_shared_toolbar)
            }
            TEXT_SEARCH -> {
                searchField.setVisible(true)
                searchIcon.setVisible(false)
                clearButton.setVisible(searchQuery.isNotEmpty())
                binding.btnSort.isEnabled = searchQuery.isNotEmpty()
                AppUtils.showKeyboard(searchField)
            }
            SEARCH_BY_TYPE -> {
                typeLabel?.text = viewModel.fileType?.let { FilesHelper.getSearchTypeTitle(it) }
                typeIcon?.setImageDrawable(viewModel.fileType?.let { type ->
                    val context = requireContext()
                    val iconRes = when (type) {
                        FOLDER -> R.drawable.ic_search_type_folder
                        DOCS -> R.drawable.ic_search_type_docs
                        SHEETS -> R.drawable.ic_search_type_sheets
                        PDF -> R.drawable.ic_search_type_pdf
                        IMAGES -> R.drawable.ic_search_type_img
                        AUDIOS -> R.drawable.ic_search_type_music
                        VIDEOS -> R.drawable.ic_search_type_videos
                        BOOKS -> R.drawable.ic_search_type_books
                        ARCHIVES -> R.drawable.ic_search_type_archives
                    }

                    ContextCompat.getDrawable(context, iconRes)?.apply {
                        DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.primary_60))
                    }
                })
            }
            MY_PUBLIC_LINKS -> {
                typeLabel?.text = getString(R.string.public_links)
                typeIcon?.setImageResource(R.drawable.ic_public_links)
            }
            else -> throw NotImplementedError()
        }
    }

    /**
     * Inside a folder the list gets 80 dp of bottom padding; at the root it gets none.
     */
    fun updateRecyclerPadding() = binding.recyclerView.run {
        updatePadding(bottom = if (isRootLevel) 0 else dpToPx(80))
    }

    /**
     * The update indicator sits 200 dp lower at the root and has no top margin inside a folder.
     */
    fun updateIndicatorMargin() = binding.updateIndicator.run {
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = if (isRootLevel) dpToPx(200) else 0
        }
    }

    /**
     * At the root the title is hidden, and text search shows the field while other modes show the
     * search icon. Inside a folder the title shows getScreenTitle(). The clear button needs both
     * the root level and a non-empty query.
     */
    fun updateToolbarViews() {
        searchIcon.setVisible(isRootLevel && !isTextSearch)
        toolbarTitle.setVisible(!isRootLevel)
        searchField?.setVisible(isRootLevel && isTextSearch)
        clearButton?.setVisible(isRootLevel && searchQuery.isNotEmpty())
        if (!isRootLevel) {
            toolbarTitle?.text = getScreenTitle()
        }
    }
}

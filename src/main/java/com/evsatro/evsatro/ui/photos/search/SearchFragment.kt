package com.evsatro.evsatro.ui.photos.search

import app.albums.list.PersonAlbumFragmentArgs
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.photos.search.DeletedTimeline
import app.photos.search.SearchPlaceholderInfo
import app.auth.listeners.AnalyticsHolder
import app.photos.search.SuggestionAdapter
import app.support2.SelectionListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.FragmentPhotosSearchBinding
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.SearchTabState
import com.evsatro.evsatro.ui.photos.albums.AlbumsAdapter
import app.photos.preview.PreviewFragmentArgs
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.State
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.evsatro.ui.utils.addTextChangedCallback
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.evsatro.ui.utils.visible
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import searchstate.SearchInputState

/**
 * The search page of the photos home. While nothing is searched it offers the search bar and the
 * trash and shared-album entries; while the input is edited it lists the suggestions for the typed
 * text; once a search runs it shows the found albums in a strip above the found photos (or the
 * photos in the trash).
 */
class SearchFragment : PhotosBaseFragment() {

    override val layoutId: Int = R.layout.fragment_photos_search

    val binding by viewBinding(FragmentPhotosSearchBinding::bind)

    val searchProgress: View get() = binding.searchProgress
    val searchEmptyView: View get() = binding.searchEmptyView
    val searchHeader: View get() = binding.searchHeader

    /** Whether the page shows search results (or the trash) rather than its entries. */
    val isSearchActive: Boolean get() = rootVM.searchTabFlow.value == SearchTabState.SEARCH_RESULTS

    private val homeFragment: PhotosHomeFragment? get() = parentFragment as? PhotosHomeFragment

    /** The search input of the photos home's toolbar. */
    val searchEditText: AppCompatEditText? get() = homeFragment?.view?.findViewById(R.id.ibtSearchInput)

    /** Off while a search waits for its first data, so an early empty page shows as loading. */
    var canShowEmptyState = true

    lateinit var placesAdapter: SuggestionAdapter
    private lateinit var personsAdapter: SuggestionAdapter
    private lateinit var albumsAdapter: SuggestionAdapter
    private lateinit var calendarsAdapter: SuggestionAdapter

    private lateinit var photosAdapter: TimelineAdapter
    private val albumsResultsAdapters = HashMap<AlbumType, AlbumsAdapter>()
    private var photosController: ItemInteractionController? = null

    /** Whether the results show the trash, whose photos are restored or deleted for good. */
    private var trashMode = false
    private var trashJob: Job? = null
    private var queries: PublishSubject<String>? = null
    private var resultsLoaded = false

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        setupSuggestions()
        setupResults()

        binding.searchBar.setOnClickListener { startEditing() }
        binding.itemTrash.setOnClickListener { rootVM.navigate(DeletedTimeline.INSTANCE) }
        // the faces' "see all" of the search page: the persons list
        view.findViewById<View>(R.id.itemPersons).setOnClickListener {
            AnalyticsHolder.INSTANCE.logEvent("photos_search_faces_see_all_click", null)
            findNavController().navigate(R.id.show_face_recognition_person)
        }
        binding.itemSharedWithMe.setOnClickListener {
            showResultsTitle(R.string.search_result_title_shared_with_me)
            rootVM.showSharedWithMe(viewLifecycleOwner, SearchInputState(-1, -1, ""))
        }
        binding.itemMyLinks.setOnClickListener {
            showResultsTitle(R.string.search_result_title_public_links)
            rootVM.showMySharedAlbums(viewLifecycleOwner, SearchInputState(-1, -1, ""))
        }
        // A shared-with-me / shared-by-me link of the photos tab (NavActivity.handleLinks) opens the list its entry opens
        // (the link opens a new photos home, whose search page takes the request as it is made)
        if (isFamilyModeActive) {
            if (navActivityViewModel.showSharedWithMeAlbums.value.consume(true) == true) binding.itemSharedWithMe.performClick()
            if (navActivityViewModel.showSharedByMeAlbums.value.consume(true) == true) binding.itemMyLinks.performClick()
        }
        binding.btnBack.setOnClickListener { homeFragment?.onBack() }
        binding.btnResultsActions.setOnClickListener { showResultsActions() }
        binding.suggestionsScroll.setOnTouchListener { _, event ->
            SearchFragmentSetupUi7(this)(event)
            false
        }

        // Typed text feeds the suggestions; the keyboard's search action searches them all.
        searchEditText?.let { input ->
            input.addTextChangedCallback(SearchTextTrimmer(this))
            // on text changed, so the query is stored before the home's own after-change
            // callback reads it for the toolbar
            homeFragment?.let { input.doOnTextChanged { text, _, _, _ -> com.evsatro.evsatro.ui.photos.ToolbarSearchCallback(it)(text.toString()) } }
            input.setOnEditorActionListener { _, actionId, _ ->
                if (SearchImeActionDone(actionId)) {
                    SearchSubmitAction(this)(actionId)
                    true
                } else {
                    false
                }
            }
        }
        queries = PublishSubject.create<String>().also { rootVM.getSuggestions(it) }
        rootVM.searchTypeLiveDataPublic.observe(viewLifecycleOwner) { queries?.onNext(it) }
        rootVM.suggestionsLiveDataPublic.observe(
            viewLifecycleOwner,
            SearchFragmentSetupUi6(this, personsAdapter, albumsAdapter, calendarsAdapter)
        )
        rootVM.searchEventLiveDataPublic.observe(viewLifecycleOwner, SearchFragmentSetupUi18(this))

        viewLifecycleOwner.collectLatestWhenStarted(rootVM.searchTabFlow) { state ->
            refreshContent()
            if (state == SearchTabState.SUGGESTIONS_NOT_EDITABLE) resetResults()
            if (state == SearchTabState.SEARCH_RESULTS) updateEmptyState()
            // updateToolbar leaves editing while the input is empty, so the input just opened for
            // typing is shown here (typing then keeps the page editable)
            if (state == SearchTabState.SUGGESTIONS_EDITABLE && searchEditText?.text.isNullOrEmpty()) homeFragment?.let {
                it.toolbarButtonsLayout.visible = false
                it.toolbarPlaceholderLayout.visible = false
                it.toolbarInput.visible = true
            } else updatePlaceholder(rootVM.searchEventLiveDataPublic.value.takeIf { state == SearchTabState.SEARCH_RESULTS })
        }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.navigationFlow) { target ->
            if (target.consume(true) == DeletedTimeline.INSTANCE) showTrash()
        }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.photosSearchFlow) {
            if (!trashMode) SearchFragmentSetupUi19Lambda1(this)(it)
        }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.albumsSearchState) {
            (it.consume(false) as PagingData<*>?)?.let { data -> SearchFragmentSetupUi19Lambda3(this, false)(data) }
        }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.personsSearchState) {
            (it.consume(false) as PagingData<*>?)?.let { data -> SearchFragmentSetupUi19Lambda5(this)(data) }
        }
        viewLifecycleOwner.collectLatestWhenStarted(rootVM.placesSearchState) {
            (it.consume(false) as PagingData<*>?)?.let { data -> SearchFragmentSetupUi19Lambda7(this)(data) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectWhenResumed(viewLifecycleOwner, rootVM.suggestionSelectedFlow)
        }
        refreshContent()
    }

    override fun onDestroyView() {
        queries?.onComplete()
        queries = null
        trashJob?.cancel()
        albumsResultsAdapters.clear()
        photosController = null
        super.onDestroyView()
    }

    private fun setupSuggestions() {
        personsAdapter = SuggestionAdapter(SuggestionType.ALBUMS, SearchFragmentSetupUiAlbumsAdapter1(this))
        placesAdapter = SuggestionAdapter(SuggestionType.PLACES, SearchFragmentSetupUi33(this))
        albumsAdapter = SuggestionAdapter(SuggestionType.ALBUMS, SearchFragmentSetupUiAlbumsAdapter1(this))
        calendarsAdapter = SuggestionAdapter(SuggestionType.DATES, SearchFragmentSetupUiAlbumsAdapter1(this))
        mapOf(
            binding.personsList to personsAdapter,
            binding.placesList to placesAdapter,
            binding.albumsList to albumsAdapter,
            binding.calendarsList to calendarsAdapter,
        ).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
        }
        // the suggestions handler sets the places after its visibility pass, so their rows show once the items are in
        placesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateSuggestionsVisibility()
        })
    }

    private fun setupResults() {
        val span = 4
        photosAdapter = TimelineAdapter().apply {
            itemSize = PhotosHelper.getSpanWidth(span)
            uploadIconSize = span
        }
        photosController = ItemInteractionController(PhotosSelectionListener(), photosAdapter, true, false, 0)
        photosAdapter.interactionController = photosController
        photosAdapter.addLoadStateListener(SearchFragmentSetupUi11(this))
        binding.photosList.layoutManager = GridLayoutManager(requireContext(), span).apply {
            // In search results only view type 1 spans the full row.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (photosAdapter.getItemViewType(position) == 1) span else 1
            }
        }
        binding.photosList.adapter = photosAdapter

        // One album adapter per found kind, shown one after another in a single strip
        val tileSize = PhotosHelper.getColumnWidth(3)
        val albumAdapters = listOf(AlbumType.ADDRESS, AlbumType.PERSON, AlbumType.SIMPLE).map { type ->
            AlbumsAdapter().apply {
                imageSize = tileSize
                fixedWidth = true
                selectionModel = ItemInteractionController(AlbumClickListener(), this, false, false, 0).apply {
                    selectionEnabled = false
                }
                addLoadStateListener(SearchFragmentSetupUi11(this@SearchFragment))
            }.also { albumsResultsAdapters[type] = it }
        }
        binding.albumsResultsList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.albumsResultsList.adapter = ConcatAdapter(albumAdapters)
    }

    /** Opens the input for typing, starting from an empty query. */
    private fun startEditing() {
        searchEditText?.setText(null)
        rootVM.resetSearchInput()
        rootVM.clearSearchPlaceholder()
        if (rootVM.searchTabFlow.value != SearchTabState.SUGGESTIONS_EDITABLE) {
            rootVM.setSearchTabState(SearchTabState.SUGGESTIONS_EDITABLE)
        }
        AppUtils.showKeyboard(searchEditText)
    }

    /** Shows the part of the page that belongs to the current search state. */
    fun refreshContent() {
        if (view == null) return
        val state = rootVM.searchTabFlow.value
        binding.suggestionsScroll.visible = state != SearchTabState.SEARCH_RESULTS
        binding.searchResultsLayout.visible = state == SearchTabState.SEARCH_RESULTS
        binding.searchEntries.visible = state == SearchTabState.SUGGESTIONS_NOT_EDITABLE
        binding.itemMyLinks.visible = isFamilyModeActive && Prefs2.isPublicLinksEnabled()
        binding.itemSharedWithMe.visible = Prefs2.isPublicLinksEnabled()
        binding.btnResultsActions.visible = trashMode || hasActionMode()
        if (state != SearchTabState.SUGGESTIONS_EDITABLE) {
            binding.suggestionsLists.visible = false
            binding.noSuggestions.visible = false
        }
        updateSuggestionsVisibility()
    }

    /** Called on the search page each time the home's toolbar changes. */
    fun showSuggestions() {
        if (view == null) return
        if (rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE) {
            binding.suggestionsLists.visible = !binding.noSuggestions.visible
        }
    }

    fun updateSuggestionsVisibility() {
        val editable = rootVM.searchTabFlow.value == SearchTabState.SUGGESTIONS_EDITABLE
        binding.placesList.visible = editable && placesAdapter.itemCount > 0
        binding.personsList.visible = editable && personsAdapter.itemCount > 0
    }

    /** A tapped suggestion is searched: the results part shows, loading until data arrives. */
    fun updateResults() {
        trashMode = false
        trashJob?.cancel()
        if (binding.searchTitle.text.isNullOrEmpty()) binding.searchTitle.setText(R.string.photos_search_results)
        showState(State.LOADING)
        refreshContent()
    }

    /** The toolbar shows [info] (the tapped suggestion) in place of the input, or the input again. */
    fun updatePlaceholder(info: SearchPlaceholderInfo?) {
        val toolbar = homeFragment?.view ?: return
        if (info != null) {
            val text = info.placeholderStr ?: if (info.placeholderStrResId > 0) getString(info.placeholderStrResId) else null
            toolbar.findViewById<android.widget.TextView>(R.id.tvSearchPlaceholderText)?.text = text
            toolbar.findViewById<AppCompatImageView>(R.id.ivSearchPlaceholderIcon)?.setImageResource(info.placeholderIconResId)
            binding.searchTitle.text = text
        }
        homeFragment?.let { PhotosHomeFragment.updateToolbar(it) }
    }

    fun showState(state: State) {
        binding.searchProgress.visible = state == State.LOADING
        binding.searchEmptyView.visible = state == State.EMPTY
        binding.resultsContent.visible = state == State.NOT_EMPTY
        binding.btnResultsActions.visible = trashMode || hasActionMode()
    }

    /** Decides between the results, the empty view and loading from what the lists now hold. */
    fun updateEmptyState() {
        if (view == null) return
        val albumsCount = albumsResultsAdapters.values.sumOf { it.itemCount }
        binding.albumsResultsList.visible = albumsCount > 0
        // A tapped album suggestion (the filter flag) leaves the suggestions once its albums are in:
        // a single album opens at once, several show as results.
        if (rootVM.filterAppliedFlagFlow.value && rootVM.suggestionList.size == 1 && albumsCount > 0) {
            rootVM.setFilterApplied(false)
            if (albumsCount > 1) rootVM.setSearchTabState(SearchTabState.SEARCH_RESULTS)
            else openAlbum(albumsResultsAdapters.values.first { it.itemCount > 0 }.snapshot().items[0])
        }
        when {
            photosAdapter.itemCount + albumsCount > 0 -> showState(State.NOT_EMPTY)
            resultsLoaded && canShowEmptyState -> showState(State.EMPTY)
            else -> showState(State.LOADING)
        }
    }

    suspend fun searchTimeline(data: PagingData<*>?) {
        @Suppress("UNCHECKED_CAST")
        loadSearchTimeline(data as PagingData<Any>?)
    }

    suspend fun searchAlbums(expandAll: Boolean, data: PagingData<*>, type: AlbumType) {
        @Suppress("UNCHECKED_CAST")
        loadSearchAlbums(data as PagingData<AlbumItem>, type, canShowEmptyState || expandAll)
    }

    /** Null data means the search is still loading; otherwise the photos go to the grid. */
    fun setTimelineData(data: PagingData<PhotoItem>?) {
        if (data == null) {
            showState(State.LOADING)
            return
        }
        resultsLoaded = true
        canShowEmptyState = true
        photosAdapter.submitData(viewLifecycleOwner.lifecycle, data)
    }

    /** Puts the found albums of [type] (the album kinds map onto the three strip parts) on show. */
    fun showSearchAlbums(scope: CoroutineScope, canShowEmptyState: Boolean, data: PagingData<AlbumItem>, type: AlbumType) {
        val adapter = albumsResultsAdapters[if (type == AlbumType.ADDRESS || type == AlbumType.PERSON) type else AlbumType.SIMPLE]
            ?: return
        resultsLoaded = true
        this.canShowEmptyState = canShowEmptyState
        adapter.submitData(viewLifecycleOwner.lifecycle, data)
    }

    /** The trash: its photos from the server, restored or deleted for good through the actions. */
    private fun showTrash() {
        trashMode = true
        canShowEmptyState = true
        resultsLoaded = true
        rootVM.cancelAllJobs()
        albumsResultsAdapters.values.forEach { it.submitData(viewLifecycleOwner.lifecycle, PagingData.empty<AlbumItem>()) }
        binding.searchTitle.setText(R.string.photos_trash_title)
        rootVM.setSearchTabState(SearchTabState.SEARCH_RESULTS)
        showState(State.LOADING)
        trashJob?.cancel()
        trashJob = viewLifecycleOwner.lifecycleScope.launch {
            launch { fetchTimelineTrash(this@SearchFragment) }
            rootVM._timelineTrashFlow.collect { data ->
                photosAdapter.submitData(PhotosHelper.insertSeparators(data, false))
            }
        }
    }

    private fun showResultsTitle(titleRes: Int) {
        trashMode = false
        canShowEmptyState = true
        binding.searchTitle.setText(titleRes)
    }

    /** Back on the entries: the last results are dropped. */
    private fun resetResults() {
        trashMode = false
        trashJob?.cancel()
        resultsLoaded = false
        canShowEmptyState = true
        binding.searchTitle.text = null
        searchEditText?.isEnabled = true
        rootVM.cancelAllJobs()

        rootVM.clearSearchPlaceholder()
        photosController?.setMultipleChoice(false)
        photosAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
        albumsResultsAdapters.values.forEach { it.submitData(viewLifecycleOwner.lifecycle, PagingData.empty<AlbumItem>()) }
    }

    private fun showResultsActions() {
        val activity = activity ?: return
        when {
            trashMode && selectedItems.isNotEmpty() ->
                TrashActionSheetSelected().show(activity.supportFragmentManager, "TrashActionSheetSelected")
            trashMode -> TrashActionSheet().show(activity.supportFragmentManager, "TrashActionSheet")
            selectedItems.isNotEmpty() -> showPhotosSheet()
        }
    }

    override fun onActionModeEnded() {
        super.onActionModeEnded()
        photosController?.setMultipleChoice(false)
        if (view != null) binding.btnResultsActions.visible = trashMode
    }

    override fun setSelectedCount(count: Int) {
        super.setSelectedCount(count)
        if (view != null) binding.btnResultsActions.visible = trashMode || count > 0
    }

    /**
     * Found photos: a tap opens the preview (of the trash or of the search results), a long press
     * starts picking photos for the actions.
     */
    private inner class PhotosSelectionListener : SelectionListener {
        override fun onItemClicked(position: Int, view: View?, model: Any?, payload: Any?, inSelectionMode: Boolean) {
            val item = model as? PhotoItem ?: return
            if (item.id <= 0) return
            timeline3.onMediaEvent(MediaEventType.OPEN, listOf(item))
            val type = if (trashMode) TimelineType.DELETED else TimelineType.SEARCH
            findNavController().navigate(
                R.id.actionToPreview,
                PreviewFragmentArgs(null, item, position, type).toBundle()
            )
        }

        override fun onSelectionModeChanged(inSelectionMode: Boolean) {
            if (inSelectionMode) selectedItems.clear()
            setActionMode(inSelectionMode)
            setSelectedCount(selectedItems.size)
        }

        override fun onItemUpdated(position: Int, itemToRemove: Any?, itemToInsert: Any?, inSelectionMode: Boolean) {
            val item = itemToRemove as? PhotoItem ?: return
            if (itemToInsert == null || item.id <= 0) return
            if (inSelectionMode) selectedItems[itemToInsert] = item else selectedItems.remove(itemToInsert)
            setSelectedCount(selectedItems.size)
        }
    }

    /** A person's album opens on the person's screen, any other album on the album screen. */
    private fun openAlbum(album: AlbumItem) =
        if (album.type == AlbumType.PERSON) findNavController().navigate(R.id.to_person_album, PersonAlbumFragmentArgs(album).toBundle())
        else findNavController().navigate(R.id.action_to_opened_album, bundleOf("album_item" to album))

    /** Found albums open on a tap. */
    private inner class AlbumClickListener : SelectionListener {
        override fun onItemClicked(position: Int, view: View?, model: Any?, payload: Any?, inSelectionMode: Boolean) {
            openAlbum(model as? AlbumItem ?: return)
        }

        override fun onSelectionModeChanged(inSelectionMode: Boolean) {}

        override fun onItemUpdated(position: Int, itemToRemove: Any?, itemToInsert: Any?, inSelectionMode: Boolean) {}
    }
}

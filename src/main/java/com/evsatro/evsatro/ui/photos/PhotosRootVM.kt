/*
 * Backs the photos home screen of one photos instance, personal or family, chosen by the
 * "photosInstanceType" entry of the saved state. The SDK components (timeline, trash, search,
 * albums, shared links) are picked lazily from that type, and their paging flows are shared
 * through a scope that runs on one single-thread executor. Screens read one-shot StateFlows and
 * LiveData and call back in. Selection operations read the app-wide App.photoSelectionMap and hand
 * an action to PhotosBlockingOperationHandler. Search runs in order: getSuggestions fills the
 * suggestions, searchSuggestions or searchSuggestion fetch content, then the collect methods push
 * paging data into the search states. onCleared cancels rootJob and closes the executor.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import android.view.View
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.photos.operations.PhotosBlockingOperationHandler
import com.evsatro.evsatro.ui.photos.search.SearchType
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper.PhotosInstanceType
import com.evsatro.evsatro.ui.photos.wizard.PhotosWizardScreen
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.search.Search
import com.evsatro.sdk.photos.features.search.data.Suggestion
import com.evsatro.sdk.photos.features.search.data.SuggestionContentRequest
import com.evsatro.sdk.photos.features.search.data.SuggestionContentType
import com.evsatro.sdk.photos.features.search.data.SuggestionSearchConfiguration
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer
import com.evsatro.sdk.photos.features.share.SharedLinks
import com.evsatro.sdk.photos.features.timeline.Timeline
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash
import app.photos.search.SearchPlaceholderInfo
import app.ui.helper.EmptyGalleryState
import app.ui.helper.GalleryState
import app.ui.helper.LoadedGalleryState
import ui.flashbacks.FlashbacksInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import albumaction.AlbumActionEvent
import android.net.Uri
import app.photos.action.AddMediaToAlbum
import app.photos.action.AlbumItemsAdded
import app.photos.action.AlbumMediaChange
import app.photos.action.FolderItemsImported
import app.photos.action.ItemsAdded
import app.photos.action.ItemsRemoved
import app.photos.action.ItemsRestored
import app.photos.action.ItemsSelected
import app.photos.action.TimelineItemsLoaded
import app.photos.action.TrashItemsDelete
import app.photos.action.TrashItemsLoaded
import app.photos.action.TimelineItemsSelected
import app.photos.search.NavigationTarget
import app.support2.OneShotValue
import app.support2.ScrollInfo
import searchstate.AlbumSearchResults
import searchstate.AllSearchResults
import searchstate.MediaSearchResults
import searchstate.NoSearchResults
import searchstate.SearchInputState
import searchstate.SearchResultsType
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Built by injection with the saved state of its screen, which must hold the instance type before
 * any lazy component is first read.
 */
class PhotosRootVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Parent of executorScope and of every searchAlbumsJob, so cancelling it in onCleared stops
     * every paging flow cached in those scopes at once.
     */
    private val rootJob = Job()

    /**
     * One thread runs all cachedIn sharing, so the cached flows never run their sharing work in
     * parallel; onCleared closes it after cancelling rootJob.
     */
    private val executorDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val executorScope =
        CoroutineScope(executorDispatcher + rootJob)

    /** Parent of the album search flows of the current search; replaced on each new album search. */
    private var searchAlbumsJob = Job(rootJob)

    /**
     * Pending "other" part of the timeline filter; applyFilter combines it with filterByMediaType
     * and the upload status held in _filterUploadStateFlow.
     */
    var filterByOther: TimelineFilter.ByOther = TimelineFilter.ByOther.NOT_SET

    /**
     * Starts NOT_SET whatever timeline.filter holds; only the setters below and direct writes
     * change it.
     */
    var filterByMediaType: TimelineFilter.ByMediaType = TimelineFilter.ByMediaType.NOT_SET

    /**
     * Set only through setSearchTabState, where it takes the value that was current before the
     * call.
     */
    var searchTabState = SearchTabState.SUGGESTIONS_NOT_EDITABLE
        private set

    /// UI Primitives
    val wizardScreenState = MutableStateFlow(PhotosWizardScreen.TIMELINE_ALBUMS)

    /**
     * Each navigate call stores a fresh OneShotValue, so the collector can consume the target
     * once; the initial value holds null.
     */
    private val navigationState = MutableStateFlow(OneShotValue<NavigationTarget?>(null))

    /**
     * One-shot request for the timeline to scroll to the top; starts as an unconsumed false.
     */
    private val scrollToTopState = MutableStateFlow(OneShotValue(false))

    /**
     * Seeded from searchTabState, so both start as SUGGESTIONS_NOT_EDITABLE.
     */
    private val searchTabStateFlow = MutableStateFlow(searchTabState)

    /**
     * Decides which result lists the search screen shows; set by searchSuggestion,
     * searchSuggestions and the two shared-album methods.
     */
    private val searchResultsTypeState = MutableStateFlow<SearchResultsType>(NoSearchResults)

    /**
     * Written with postValue, so any thread may update it; the value reaches observers on the main
     * thread.
     */
    private val searchInputLiveData = MutableLiveData<SearchInputState>()
    private val suggestionsLiveData = MutableLiveData<SuggestionsContainer>()
    /**
     * Written with setValue, so its writers (setSearchPlaceholder, applySuggestion,
     * clearSearchPlaceholder) must run on the main thread.
     */
    private val searchEventLiveData = MutableLiveData<SearchPlaceholderInfo?>()

    /**
     * Starts empty; getFlashbacksContentItems reads items from it only once it holds a
     * LoadedGalleryState.
     */
    val flashbacksContentState = MutableStateFlow<GalleryState>(EmptyGalleryState.INSTANCE)

    /**
     * Receives album paging data from the SIMPLE album search, from my shared albums and from
     * albums shared with me; cancelAllJobs resets it to null.
     */
    val albumsSearchState = MutableStateFlow(OneShotValue<Any?>(null))

    /**
     * Fired with true when an album or person suggestion is picked, including the
     * single-suggestion shortcut of searchSuggestions.
     */
    private val suggestionSelectedState = MutableStateFlow(OneShotValue(false))
    val suggestionSelectedFlow = suggestionSelectedState.asStateFlow()

    val personsSearchState = MutableStateFlow(OneShotValue<Any?>(null))

    val placesSearchState = MutableStateFlow(OneShotValue<Any?>(null))

    /**
     * Stays null until collectPhotosSearchData runs; cancelAllJobs puts it back to null.
     */
    private val photosSearchState = MutableStateFlow<PagingData<*>?>(null)
    val photosSearchFlow = photosSearchState.asStateFlow()

    /**
     * Public and mutable: searchSuggestion, searchSuggestions and the shared-album methods clear
     * and refill it with the album-like suggestions of the current search.
     */
    val suggestionList = ArrayList<Suggestion>()

    val wizardScreenFlow = wizardScreenState.asStateFlow()
    val navigationFlow = navigationState.asStateFlow()
    val scrollToTopFlow = scrollToTopState.asStateFlow()

    /** The albums picked on the album screens, by album id: the app's selection, which those screens fill. */
    val contentCache: HashMap<String, Any> get() = App.photoSelectionMap

    val searchTabFlow = searchTabStateFlow.asStateFlow()
    val searchResultsTypeFlow = searchResultsTypeState.asStateFlow()

    val searchInputLiveDataPublic: LiveData<SearchInputState> = searchInputLiveData
    val suggestionsLiveDataPublic: LiveData<SuggestionsContainer> = suggestionsLiveData
    val searchEventLiveDataPublic: LiveData<SearchPlaceholderInfo?> = searchEventLiveData

    /** The query typed in the search input of the photos home. */
    val searchTypeLiveData = MutableLiveData<String>()
    val searchTypeLiveDataPublic: LiveData<String> = searchTypeLiveData

    /** A one-shot request, posted by the wizard, to ask for the media permissions. */
    val selectionEnabledState = MutableStateFlow(OneShotValue<Boolean?>(null))

    /**
     * Kept apart from selectionEnabledState: this flag tracks selection mode, the other carries a
     * one-shot request.
     */
    private val selectionModeState = MutableStateFlow(false)

    /** Whether a photos screen of this instance is selecting items. */
    val selectionEnabledFlow: StateFlow<Boolean> = selectionModeState.asStateFlow()

    fun setSelectionMode(enabled: Boolean) {
        selectionModeState.value = enabled
    }

    val flashbacksContentFlow = flashbacksContentState.asStateFlow()

    /// state
    val photosInstanceType: PhotosInstanceType? by lazy {
        // Null when the entry is missing; isPersonalInstance then returns false and every
        // component below becomes the family one.
        savedStateHandle.get<PhotosInstanceType>("photosInstanceType")
    }

    /// data components
    val timeline: Timeline by lazy {
        // Each component is resolved once, on first access, and never changes afterwards, so the
        // instance type must already be in the saved state by then.
        if (isPersonalInstance()) {
            App.photoManager.getTimeline()
        } else {
            App.photoManager.getFamilyTimeline()
        }
    }
    val timelineTrash: TimelineTrash by lazy {
        if (isPersonalInstance()) {
            App.photoManager.getTimelineTrash()
        } else {
            App.photoManager.getFamilyTimelineTrash()
        }
    }
    val search: Search by lazy {
        if (isPersonalInstance()) {
            App.photoManager.getSearch()
        } else {
            App.photoManager.getFamilySearch()
        }
    }
    val albums: Albums by lazy {
        if (isPersonalInstance()) {
            App.photoManager.getAlbums()
        } else {
            App.photoManager.getFamilyAlbums()
        }
    }
    val share: SharedLinks by lazy {
        if (isPersonalInstance()) {
            App.photoManager.getSharedLinks()
        } else {
            App.photoManager.getFamilySharedLinks()
        }
    }

    /**
     * Starts from the filter the timeline already holds: true if any of its three parts is set,
     * e.g. a media type set with the other two NOT_SET gives true.
     */
    private val _filterAppliedStateFlow by lazy {
        MutableStateFlow(
            timeline.filter.byOther != TimelineFilter.ByOther.NOT_SET ||
                timeline.filter.byUploadStatus != TimelineFilter.ByUploadStatus.NOT_SET ||
                timeline.filter.byMediaType != TimelineFilter.ByMediaType.NOT_SET
        )
    }
    val filterAppliedStateFlow: StateFlow<Boolean> by lazy { _filterAppliedStateFlow.asStateFlow() }

    /**
     * Unlike filterByOther and filterByMediaType, the upload part is seeded from timeline.filter
     * and lives in a flow the filter menu can observe.
     */
    private val _filterUploadStateFlow by lazy { MutableStateFlow(timeline.filter.byUploadStatus) }
    val filterUploadStateFlow by lazy { _filterUploadStateFlow.asStateFlow() }

    /**
     * Set only by setFilterApplied; searchSuggestion raises it when an album or person suggestion
     * is picked.
     */
    private val filterAppliedFlagState = MutableStateFlow(false)
    val filterAppliedFlagFlow = filterAppliedFlagState.asStateFlow()

    /// data flows
    val timelineFlow by lazy {
        // Built once per view model; cachedIn keeps loaded pages in executorScope so a collector
        // that restarts gets them back, and distinctUntilChanged drops repeats of the same
        // PagingData.
        timeline.createPagingFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val albumsFlow by lazy {
        albums.createPagingAlbumsFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val placesAlbumsFlow by lazy {
        albums.createPagingAlbumsFlow(listOf(AlbumType.ADDRESS)).cachedIn(executorScope).distinctUntilChanged()
    }

    val shortPlacesAlbumsFlow by lazy {
        // The same ADDRESS query as placesAlbumsFlow, capped with limit = 10.
        albums.createPagingAlbumsFlow(listOf(AlbumType.ADDRESS), limit = 10).cachedIn(executorScope)
            .distinctUntilChanged()
    }

    val memoriesFlow by lazy {
        albums.createPagingMemoriesAlbumsFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val shortMemoriesFlow by lazy {
        // Same memories query as memoriesFlow, with an argument of 4 passed to the SDK.
        albums.createPagingMemoriesAlbumsFlow(4).cachedIn(executorScope).distinctUntilChanged()
    }

    val personsAlbumsFlow by lazy {
        albums.createPagingAlbumsFlow(listOf(AlbumType.PERSON), 2).cachedIn(executorScope).distinctUntilChanged()
    }

    val shortPersonsAlbumsFlow by lazy {
        albums.createPagingAlbumsFlow(listOf(AlbumType.PERSON), 2, 10).cachedIn(executorScope)
            .distinctUntilChanged()
    }

    /**
     * Built once and reused by every photo search, unlike the album search flows, which
     * createSearchAlbumsFlow rebuilds for each search.
     */
    val _searchPhotosFlow by lazy {
        search.createPagingPhotosFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val timelineFilteredFlow by lazy {
        timeline.createFilteredPagingFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val timelineFlashbacksFlow by lazy {
        albums.createPagingAlbumsFlowFilteredByViewed(listOf(AlbumType.FLASHBACK), true).cachedIn(executorScope)
            .distinctUntilChanged()
    }

    val _timelineTrashFlow by lazy {
        timelineTrash.createPagingFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val _sharedWithMeFlow by lazy {
        albums.createPagingSharedWithMeAlbumsFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    val _mySharedAlbumsFlow by lazy {
        albums.createPagingSharedAlbumsFlow().cachedIn(executorScope).distinctUntilChanged()
    }

    var pendingCount: Int = 0

    /** Where the timeline of this instance was scrolled to when its screen last stopped. */
    var timelineScrollInfo = ScrollInfo(0, 0)

    /** Whether the timeline shows its second empty-state design; nothing turns it on yet. */
    val useAltEmptyState = MutableStateFlow(false)

    /**
     * Each disposable below holds the running request of one kind, so a new request of that kind
     * can dispose the previous one; onCleared disposes all five.
     */
    private var sharedAlbumsDisposable: Disposable? = null

    private var searchDisposable: Disposable? = null

    private var suggestionsDisposable: Disposable? = null

    internal var flashbacksDisposable: Disposable? = null

    private var searchSuggestionDisposable: Disposable? = null

    /**
     * Together with albumContentFlow, a one-entry cache for getAlbumContentFlow keyed by album id.
     */
    private var currentAlbumId: String? = null
    var albumContentFlow: Flow<PagingData<PhotoItem>>? = null

    /**
     * Public handles that screens assign; cancelAllJobs cancels all of them but inviteJob and
     * timelineJob.
     */
    var photosJob: Job? = null
    var inviteJob: Job? = null
    var timelineJob: Job? = null
    var albumsCollectJob: Job? = null
    var albumsSearchJob: Job? = null
    var albumsSearchSecondJob: Job? = null
    var albumsSearchThirdJob: Job? = null
    var collectSearchDataJob: Job? = null
    var sharedAlbumsJob: Job? = null
    var sharedWithMeJob: Job? = null
    var flashbacksJob: Job? = null

    /**
     * Holds the latest album action, wrapped so it is handled once; starts with null.
     */
    private val selectedItemState = MutableStateFlow(OneShotValue<AlbumActionEvent?>(null))

    /** Album actions picked on the album screens, each handled once by the photos screen on top. */
    val selectedItemFlow = selectedItemState.asStateFlow()

    fun startAlbumOperation(event: AlbumActionEvent) {
        selectedItemState.value = OneShotValue(event)
    }

    /** Adds the picked media [uris] to the album [albumId] of this instance. */
    fun startAlbumOperation(albumId: String, uris: List<Uri>, isFamily: Boolean) {
        // isFamily is passed on as the isAddToAlbum argument; mediaIds and hideFromTimeline keep
        // their defaults.
        addToAlbum(albumId, mediaUris = uris, isAddToAlbum = isFamily)
    }

    /**
     * A missing instance type counts as not personal.
     */
    fun isPersonalInstance(): Boolean {
        return photosInstanceType == PhotosInstanceType.PERSONAL
    }

    fun navigate(target: NavigationTarget) {
        navigationState.value = OneShotValue(target)
    }

    /**
     * The public property takes the state current before this call while the flow carries the new
     * one, so after going from A to B the property reads A.
     */
    fun setSearchTabState(value: SearchTabState) {
        searchTabState = searchTabStateFlow.value
        searchTabStateFlow.value = value
    }

    fun setFilterApplied(value: Boolean) {
        filterAppliedFlagState.value = value
    }

    /**
     * Only one filter kind is active at a time: picking an "other" filter clears the media type
     * and upload status first, then applyFilter pushes the result to the timeline.
     */
    fun setByOtherFilter(filter: TimelineFilter.ByOther) {
        filterByMediaType = TimelineFilter.ByMediaType.NOT_SET
        _filterUploadStateFlow.value = TimelineFilter.ByUploadStatus.NOT_SET
        filterByOther = filter
        applyFilter()
    }

    fun setByUploadStatusFilter(filter: TimelineFilter.ByUploadStatus) {
        // Like setByOtherFilter: one filter at a time, so the other two are cleared.
        filterByMediaType = TimelineFilter.ByMediaType.NOT_SET
        filterByOther = TimelineFilter.ByOther.NOT_SET
        _filterUploadStateFlow.value = filter
        applyFilter()
    }

    fun setByMediaTypeFilter(filter: TimelineFilter.ByMediaType) {
        filterByOther = TimelineFilter.ByOther.NOT_SET
        _filterUploadStateFlow.value = TimelineFilter.ByUploadStatus.NOT_SET
        filterByMediaType = filter
        applyFilter()
    }

    /**
     * Builds TimelineFilter in the order upload status, media type, other. E.g.
     * setByMediaTypeFilter(X) gives TimelineFilter(NOT_SET, X, NOT_SET) and the applied flag
     * becomes true; all three NOT_SET sets it to false.
     */
    fun applyFilter() {
        timeline.filter =
            TimelineFilter(
                _filterUploadStateFlow.value, filterByMediaType, filterByOther
            )
        _filterAppliedStateFlow.value =
            _filterUploadStateFlow.value != TimelineFilter.ByUploadStatus.NOT_SET || filterByMediaType != TimelineFilter.ByMediaType.NOT_SET || filterByOther != TimelineFilter.ByOther.NOT_SET
    }

    /**
     * Media come either as ids or as content uris; both default to empty, and everything is passed
     * unchanged into one AddMediaToAlbum action run by PhotosBlockingOperationHandler.
     */
    fun addToAlbum(
        albumId: String,
        mediaIds: Set<Long> = emptySet(),
        mediaUris: List<Uri> = emptyList(),
        hideFromTimeline: Boolean = false,
        isAddToAlbum: Boolean,
    ) {
        PhotosBlockingOperationHandler.load(
            AddMediaToAlbum(
                albums,
                albumId,
                mediaIds,
                mediaUris,
                hideFromTimeline,
                isAddToAlbum,
            )
        )
    }

    /**
     * A null albumName is passed through as is to AlbumMediaChange.
     */
    fun createAlbum(
        albumName: String?,
        mediaIds: Set<Long> = emptySet(),
        mediaUris: List<Uri> = emptyList(),
        hideFromTimeline: Boolean = false,
    ) {
        PhotosBlockingOperationHandler.load(
            AlbumMediaChange(albums, albumName, mediaIds, mediaUris, hideFromTimeline)
        )
    }

    /**
     * Acts on the selection as it is at call time; later changes to the selection do not reach the
     * action.
     */
    fun removeToAlbum(

        albumId: String
    ) {
        PhotosBlockingOperationHandler.load(
            AlbumItemsAdded(
                albums,
                albumId,
                selectedPhotos()
            )
        )
    }

    /**
     * Like every selection operation below, takes a snapshot list of the selected photos when
     * called.
     */
    fun moveAllToTrash() {
        PhotosBlockingOperationHandler.load(
            TimelineItemsLoaded(timeline, selectedPhotos())
        )
    }

    fun restoreAllFromTrash() {
        PhotosBlockingOperationHandler.load(
            TrashItemsDelete(timelineTrash, selectedPhotos())
        )
    }

    fun deleteSelectedFromTrash() {
        PhotosBlockingOperationHandler.load(
            TrashItemsLoaded(timelineTrash, selectedPhotos())
        )
    }

    fun unfavoriteSelected() {
        // Only photos that are favorites are sent, so unfavoriting a mixed selection touches only
        // those; an empty list is still handed to the handler.
        val selectedFavoritePhotos = selectedPhotos().filter { it.isFavorite }
        PhotosBlockingOperationHandler.load(ItemsAdded(ArrayList(selectedFavoritePhotos)))
    }

    fun favoriteSelected() {
        val selectedNonFavoritePhotos = selectedPhotos().filter { !it.isFavorite }
        PhotosBlockingOperationHandler.load(ItemsSelected(ArrayList(selectedNonFavoritePhotos)))
    }

    fun downloadSelected() {
        // Returns without doing anything until setTreeUri has stored a folder; later calls reuse
        // that folder.
        val folder = treeUri ?: return
        PhotosBlockingOperationHandler.load(FolderItemsImported(timeline, folder, selectedPhotos()))
    }

    fun shareSelected() {
        PhotosBlockingOperationHandler.load(TimelineItemsSelected(timeline, selectedPhotos()))
    }

    /**
     * The photo share sheet's link button: the selected photos' link screen, opened by the photos
     * host of the activity that shows [view]; a family's link is logged.
     */
    fun onRetry(view: View) {
        // Finds the fragment that holds the view, then its activity; findFragment and
        // requireActivity throw if the view is not in a fragment or the fragment is not attached.
        val activity = androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(view).requireActivity()
        // The title is a quantity string picked by the number of selected photos.
        ShareLinkHelper.navigateToShare(
            androidx.navigation.Navigation.findNavController(activity, R.id.nav_fragment_host),
            AppUtils.getQuantityString(2131886087, selectedPhotos.size), true, false, null
        )
        // The event is logged only for a family instance.
        if (!isPersonalInstance()) app.auth.listeners.AnalyticsHolder.INSTANCE.logEvent("familycloud_photo_createLink", null)
    }

    /** The folder the user picked for downloads; the selected photos go there. */
    private var treeUri: Uri? = null

    /**
     * Storing the folder immediately starts the download of the current selection.
     */
    fun setTreeUri(uri: Uri) {
        treeUri = uri
        downloadSelected()
    }

    /** Copies the selected personal photos into the family cloud. */
    fun hideAllMedia() {
        PhotosBlockingOperationHandler.load(ItemsRestored(selectedPhotos()))
    }

    /** Copies the selected photos into the other cloud: personal ones to the family, family ones to personal. */
    fun archiveAllMedia() {
        PhotosBlockingOperationHandler.load(
            if (isPersonalInstance()) ItemsRestored(selectedPhotos()) else ItemsRemoved(selectedPhotos())
        )
    }

    /** The photos of the app's photo selection, by their selection keys. */
    val selectedPhotos: Map<String, PhotoItem>
        get() = App.photoSelectionMap.filterValues { it is PhotoItem }.mapValues { it.value as PhotoItem }

    /**
     * Keeps only PhotoItem values, since App.photoSelectionMap is shared with contentCache,
     * operationsMap and selectedAlbums; the list follows the map's iteration order.
     */
    private fun selectedPhotos(): List<PhotoItem> = selectedPhotos.values.toList()

    /**
     * The photos picked in the similar photos sheet, keyed by photo id: the app's photo selection,
     * whose first entry is the photo the sheet was opened for.
     */
    @Suppress("UNCHECKED_CAST")
    val operationsMap: MutableMap<Long, PhotoItem>
        get() = App.photoSelectionMap as MutableMap<Long, PhotoItem>

    /**
     * The albums picked for an action (sharing, deleting), keyed by album id: the content cache
     * that the albums' action sheet reads.
     */
    @Suppress("UNCHECKED_CAST")
    val selectedAlbums: HashMap<String, AlbumItem> get() = contentCache as HashMap<String, AlbumItem>


    /**
     * Returns the cached flow only for the same id: opening A, then A again reuses it, while A, B,
     * A builds A's flow again. The flow is not cachedIn here.
     */
    fun getAlbumContentFlow(albumId: String): Flow<PagingData<PhotoItem>> {
        if (currentAlbumId == albumId && albumContentFlow != null) return albumContentFlow!!
        currentAlbumId = albumId
        return albums
            .createPagingAlbumContentFlow(albumId)
            .apply {
                albumContentFlow = this
            }
    }

    /* Flashbacks states */

    fun getFlashbacksContent() {
        // Starts only when no flashbacks request is live. The pending FlashbacksInfo is taken from
        // the app's flashbacks event and its content cleared before subscribing, so one event is
        // consumed once. The request always uses the personal timeline from App.photoManager, not
        // this.timeline.
        val disposable = flashbacksDisposable
        if (disposable == null || disposable.isDisposed) {
            val info = App.instance.flashbacksEvent.value.content as? FlashbacksInfo
            if (info != null) {
                val listIds = info.listIds
                if (listIds != null) {
                    App.instance.flashbacksEvent.value.content = null
                    flashbacksDisposable = App.photoManager.getTimeline()
                        .createObservableForPhotosWithBackendIds(listIds)
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = FlashbacksErrorHandler,
                            onSuccess = FlashbacksObservableHandler(this),
                        )
                }
            }
        }
    }

    /**
     * Flashbacks of one album (opened from the timeline's strip): the album's content is fetched
     * from the server, then its photos are collected as the flashbacks content.
     */
    fun getFlashbacksContent(albumId: String) {
        // Unlike the overload above, this one disposes any live request and starts over;
        // FlashbacksFetchTask runs only after the fetch completes.
        flashbacksDisposable?.dispose()
        flashbacksDisposable = albums.fetchAlbumContent(albumId).completable
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = FlashbacksErrorHandler, onComplete = { FlashbacksFetchTask(this, albumId).run() })
    }


    /**
     * Null unless the flashbacks state holds a LoadedGalleryState.
     */
    fun getFlashbacksContentItems() = (flashbacksContentState.value as? LoadedGalleryState)?.items

    /** The album whose screen is open (its id and item), kept while the screen is shown. */
    var openedAlbumId: String? = null
    /**
     * Kept with openedAlbumId while the album screen is shown.
     */
    var openedAlbum: AlbumItem? = null

    /** How far the person album screen was scrolled when it stopped, restored when it shows again. */
    var savedScrollY = 0

    /** Shows [placeholderInfo] in the search input in place of the typed text (null shows the input again). */
    fun setSearchPlaceholder(placeholderInfo: SearchPlaceholderInfo?) {
        // Must be called on the main thread, since it sets the LiveData value directly.
        searchEventLiveData.value = placeholderInfo
    }

    /* Search (Photos Gallery) */

    fun resetSearchInput() {
        // Posts the same empty input state that searchSuggestion posts when it gets no input
        // state.
        searchInputLiveData.postValue(SearchInputState(-1, -1, ""))
    }

    /**
     * Each call replaces the previous suggestions subscription. The stored "in" code becomes "id";
     * a null language or one missing from the suggestion_search_languages array falls back to its
     * first entry. Errors are ignored, and results are posted so they may arrive on any thread.
     */
    fun getSuggestions(queries: Observable<String>) {
        AppUtils.log("PhotosRootVM", "getSuggestions")
        suggestionsDisposable?.dispose()
        // Indonesian may be stored under its legacy language code
        var language = Prefs2.getLanguage()
        if (language == "in") {
            language = "id"
        }
        // languages supported by the suggestion search, the first one is the fallback
        val supportedLanguages = App.instance.resources.getStringArray(R.array.suggestion_search_languages)
        if (language == null || !supportedLanguages.contains(language)) {
            language = supportedLanguages[0]
        }
        suggestionsDisposable = search
            .searchSuggestions(queries, SuggestionSearchConfiguration(language, 1, 0L))
            .subscribeBy(onError = {}, onNext = { suggestionsLiveData.postValue(it) })
    }

    /**
     * Searches by one tapped [suggestion]; [placeholderInfo] is what the search input shows in
     * place of the typed text while its results are on screen (null shows the input again).
     */
    fun applySuggestion(suggestion: Suggestion, placeholderInfo: SearchPlaceholderInfo?) {
        // Sets the placeholder before searching, on the main thread, since this is a direct
        // LiveData write.
        searchEventLiveData.value = placeholderInfo
        searchSuggestion(suggestion, null)
    }

    /** Drops the placeholder of the last tapped suggestion, so the search input shows again. */
    fun clearSearchPlaceholder() {
        searchEventLiveData.value = null
    }

    /**
     * ALBUM and PERSON suggestions fetch album content; every other type, ADDRESS included,
     * fetches media.
     */
    fun searchSuggestion(suggestion: Suggestion, inputState: SearchInputState?) {

        val isAlbum = suggestion.type == Suggestion.Type.ALBUM || suggestion.type == Suggestion.Type.PERSON
        val contentType = if (isAlbum) SuggestionContentType.ALBUM else SuggestionContentType.MEDIA
        suggestionList.clear()
        // The condition is true for every type except ALBUM and PERSON: those open the results
        // tab, while an album or person stays on its tab, is kept in suggestionList, raises the
        // filter flag and fires suggestionSelectedState.
        if (suggestion.type != Suggestion.Type.ALBUM && suggestion.type != Suggestion.Type.PERSON &&
            suggestion.type != Suggestion.Type.ADDRESS || suggestion.type == Suggestion.Type.ADDRESS
        ) {
            setSearchTabState(SearchTabState.SEARCH_RESULTS)
        } else {
            suggestionList.add(suggestion)
            setFilterApplied(true)
            suggestionSelectedState.value = OneShotValue(true)
        }
        // Replaces the previous content fetch; collection starts whether the fetch succeeds or
        // fails.
        searchSuggestionDisposable?.dispose()
        searchSuggestionDisposable = search
            .fetchSuggestionContent(SuggestionContentRequest(suggestion.id, contentType))
            .subscribeBy(
                onError = {
                    if (isAlbum) {
                        collectAlbumsSearchData()
                    } else {
                        collectPhotosSearchData()
                    }
                },
                onComplete = {
                    if (isAlbum) {
                        collectAlbumsSearchData()
                    } else {
                        collectPhotosSearchData()
                    }
                },
            )
        // Runs right after subscribing, without waiting for the fetch.
        searchInputLiveData.postValue(inputState ?: SearchInputState(-1, -1, ""))
        searchResultsTypeState.value = if (isAlbum) AlbumSearchResults() else MediaSearchResults
    }

    /**
     * Returns early when there are no suggestions or when all five lists are empty.
     */
    fun searchSuggestions() {
        resetSearchInput()
        val container = suggestionsLiveDataPublic.value?.takeIf {
            !(it.albums.isEmpty() && it.addresses.isEmpty() && it.calendars.isEmpty() &&
                it.persons.isEmpty() && it.labels.isEmpty())
        } ?: return
        // Places, persons and albums are collected in that order. A single one with no calendars
        // or labels, e.g. one person alone, goes straight to searchSuggestion and the method stops
        // there.
        if (hasAlbumsOrPersonsOrAddresses(container)) {
            suggestionList.clear()
            suggestionList.addAll(container.addresses)
            suggestionList.addAll(container.persons)
            suggestionList.addAll(container.albums)
            // a single album-like suggestion opens its content directly
            if (!hasCalendarsOrLabels(container) && suggestionList.size == 1) {
                searchSuggestion(suggestionList.first(), null)
                suggestionSelectedState.value = OneShotValue(true)
                return
            }
        }
        // Both kinds give AllSearchResults, only calendars or labels give MediaSearchResults, and
        // only album-like ones give AlbumSearchResults.
        searchResultsTypeState.value = if (hasCalendarsOrLabels(container) && hasAlbumsOrPersonsOrAddresses(container)) {
            AllSearchResults
        } else if (hasCalendarsOrLabels(container)) {
            MediaSearchResults
        } else {
            AlbumSearchResults()
        }
        setSearchTabState(SearchTabState.SEARCH_RESULTS)
        searchDisposable?.dispose()
        // Requests go in the order albums, persons, addresses, calendars; labels decide the
        // results type but add no request.
        val requests = ArrayList<SuggestionContentRequest>()
        for (suggestion in container.albums) {
            requests.add(SuggestionContentRequest(suggestion.id, SuggestionContentType.ALBUM))
        }
        for (suggestion in container.persons) {
            requests.add(SuggestionContentRequest(suggestion.id, SuggestionContentType.ALBUM))
        }
        for (suggestion in container.addresses) {
            requests.add(SuggestionContentRequest(suggestion.id, SuggestionContentType.ALBUM))
        }
        for (suggestion in container.calendars) {
            requests.add(SuggestionContentRequest(suggestion.id, SuggestionContentType.MEDIA))
        }
        // Errors and completion are both ignored; the collectors below start right away and do not
        // wait for this fetch.
        searchDisposable = search.fetchSuggestionsContent(requests).subscribeBy(
            onError = {},
            onComplete = {},
        )
        if (hasCalendarsOrLabels(container)) {
            collectPhotosSearchData()
        }
        if (hasAlbumsOrPersonsOrAddresses(container)) {
            collectAlbumsSearchData()
        }
    }

    /**
     * Cancels the previous collector first, so only one copy of the shared photo search flow feeds
     * photosSearchState.
     */
    private fun collectPhotosSearchData() {
        collectSearchDataJob?.cancel()
        collectSearchDataJob = viewModelScope.launch {
            _searchPhotosFlow.collectLatest { photosSearchState.value = it }
        }
    }

    /**
     * Each call builds a new flow cached in a child of executorScope that the next album search
     * cancels. Nothing is reused between calls.
     */
    fun createSearchAlbumsFlow(type: AlbumType) =
        search.createPagingAlbumsFlow(listOf(type)).cachedIn(executorScope + searchAlbumsJob).distinctUntilChanged()

    /**
     * Cancelling searchAlbumsJob stops the cached scopes of the previous search's flows. The new
     * Job must be in place before createSearchAlbumsFlow reads it, or the new flows would be
     * cached in a cancelled job. PERSON feeds personsSearchState, ADDRESS placesSearchState and
     * SIMPLE albumsSearchState.
     */
    fun collectAlbumsSearchData() {
        searchAlbumsJob.cancel()
        searchAlbumsJob = Job(rootJob)
        albumsSearchJob?.cancel()
        albumsSearchJob = viewModelScope.launch {
            createSearchAlbumsFlow(AlbumType.PERSON).collectLatest { personsSearchState.value = OneShotValue(it) }
        }
        albumsSearchSecondJob?.cancel()
        albumsSearchSecondJob = viewModelScope.launch {
            createSearchAlbumsFlow(AlbumType.ADDRESS).collectLatest { placesSearchState.value = OneShotValue(it) }
        }
        albumsSearchThirdJob?.cancel()
        albumsSearchThirdJob = viewModelScope.launch {
            createSearchAlbumsFlow(AlbumType.SIMPLE).collectLatest { albumsSearchState.value = OneShotValue(it) }
        }
    }

    /**
     * suggestionList gets a single ALBUM suggestion with id shared_album_id. Collection runs in
     * the owner's lifecycle scope and only while it is at least STARTED; stopping it and
     * restarting later replays the pages cached in executorScope.
     */
    fun showMySharedAlbums(lifecycleOwner: LifecycleOwner, inputState: SearchInputState) {
        suggestionList.clear()
        suggestionList.add(Suggestion("shared_album_id", "", Suggestion.Type.ALBUM, "", "", 0L, 0L, emptyList()))
        setSearchTabState(SearchTabState.SEARCH_RESULTS)
        searchInputLiveData.postValue(inputState)
        searchResultsTypeState.value = AlbumSearchResults(SearchType.MY_PUBLIC_LINKS)
        sharedAlbumsDisposable?.dispose()
        sharedAlbumsJob?.cancel()
        sharedWithMeJob?.cancel()
        val flow = _mySharedAlbumsFlow
        sharedAlbumsJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest { albumsSearchState.value = OneShotValue(it) }
            }
        }
    }

    /**
     * The shared-with-me list is fetched first; collection starts only when the fetch completes,
     * so on error albumsSearchState keeps its previous value.
     */
    fun showSharedWithMe(lifecycleOwner: LifecycleOwner, inputState: SearchInputState) {
        suggestionList.clear()
        suggestionList.add(Suggestion("shared_album_id", "", Suggestion.Type.ALBUM, "", "", 0L, 0L, emptyList()))
        setSearchTabState(SearchTabState.SEARCH_RESULTS)
        searchInputLiveData.postValue(inputState)
        searchResultsTypeState.value = AlbumSearchResults(SearchType.SHARED_WITH_ME)
        sharedAlbumsDisposable?.dispose()
        sharedAlbumsJob?.cancel()
        sharedWithMeJob?.cancel()
        sharedAlbumsDisposable = albums.fetchAlbumsSharedWithMe().completable.subscribeBy(
            onError = {},
            onComplete = {
                sharedWithMeJob = lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        _sharedWithMeFlow.collectLatest { albumsSearchState.value = OneShotValue(it) }
                    }
                }
            },
        )
    }

    /**
     * Returns null both when no family is selected and on success, where the edited family
     * replaces the selected one; any failure is returned instead of thrown.
     */
    suspend fun updateInviteHash(): Throwable? {
        val familyState = PhotosHelper.selectedFamilyState
        val family = familyState.value ?: return null
        return try {
            val updatedFamily = App.photoManager.getFamilyManager().editFamily(family.id, family.name, true)
            familyState.value = updatedFamily
            null
        } catch (e: Throwable) {
            e
        }
    }

    /**
     * The timeline rechecks its permissions before the shared helper updates its own state.
     */
    fun recheckPermissions2() {
        timeline.recheckPermissions()
        PhotosHelper.updatePermissions()
    }

    /**
     * Disposes every Rx request, then cancels rootJob before closing the executor so no cached
     * flow keeps using its thread.
     */
    override fun onCleared() {
        suggestionsDisposable?.dispose()
        flashbacksDisposable?.dispose()
        searchDisposable?.dispose()
        searchSuggestionDisposable?.dispose()
        sharedAlbumsDisposable?.dispose()
        rootJob.cancel()
        executorDispatcher.close()

        // If timeline was never read, this access creates it here.
        timeline.forcePostMediaEvents()

        cancelAllJobs()
    }

    /**
     * Besides cancelling, empties albumsSearchState and photosSearchState so search screens show
     * no stale results.
     */
    fun cancelAllJobs() {
        photosJob?.cancel()
        albumsCollectJob?.cancel()
        albumsSearchJob?.cancel()
        albumsSearchThirdJob?.cancel()
        albumsSearchSecondJob?.cancel()
        sharedAlbumsJob?.cancel()
        sharedWithMeJob?.cancel()
        flashbacksJob?.cancel()
        collectSearchDataJob?.cancel()
        albumsSearchState.value = OneShotValue(null)
        photosSearchState.value = null
    }

    companion object {

        /**
         * Used by searchSuggestions, together with hasCalendarsOrLabels, to choose the results
         * type and which collectors to start.
         */
        fun hasAlbumsOrPersonsOrAddresses(container: SuggestionsContainer): Boolean {
            // Check if container has non-empty albums, persons or addresses lists
            return container.albums.isNotEmpty() || container.persons.isNotEmpty() || container.addresses.isNotEmpty()
        }

        fun hasCalendarsOrLabels(container: SuggestionsContainer): Boolean {
            // Check if container has non-empty calendars or labels lists
            return container.calendars.isNotEmpty() || container.labels.isNotEmpty()
        }

    }
}

package com.evsatro.evsatro.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.docs.utils.DocsFileUtils
import com.evsatro.evsatro.ui.files.utils.FolderDataType
import app.ui.events.AlbumState
import app.ui.events.ErrorState
import app.ui.events.FileItemState
import app.ui.events.FileListState
import app.ui.events.MessageState
import app.ui.events.ShareErrorState
import app.ui.events.TabItem
import folders.FolderData
import app.support2.OneShotValue
import app.support2.ScrollInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class NavActivityVM : ViewModel() {

    companion object {
        private const val TAG = "NavActivityVM"


    }

    var uploadDocumentsJob: Job? = null
    var uploadFilesJob: Job? = null
    private var sharedJob: Job? = null


    var currentTab = 0
    var savedState: Bundle? = null


    private lateinit var sharedAlbumObserver: Disposable
    var pendingRequest = false

    var scrollOffset = ScrollInfo(0, 0)
    var anchorOffset = ScrollInfo(0, 0)
    var dragOffset = ScrollInfo(0, 0)
    var isFirstLaunch = true
    var currentPosition: ScrollInfo = ScrollInfo(0, 0)
    var previousPosition: ScrollInfo = ScrollInfo(0, 0)
    var selectedIndex = -1

    /** Whether a subscriptions-page request may open the page (see NavActivityCollectSubscriptions). */
    var showSubscriptionsOnStart = true

    /** The subscriptions page was opened in this session. */
    var subscriptionsShown = false


    val badgeCountState = MutableStateFlow(1)
    val fileCountState = MutableStateFlow(1)

    /**
     * With no replay, a reselection emitted while nothing collects is lost.
     */
    private val reselectedTabFlow = MutableSharedFlow<TabItem>()
    val reselectedTabs: SharedFlow<TabItem> = reselectedTabFlow.asSharedFlow()


    private val onboardingStateFlow = MutableStateFlow(OnboardingState.HIDDEN)
    val onboardingState: StateFlow<OnboardingState> = onboardingStateFlow.asStateFlow()


    val shareState = MutableStateFlow<OneShotValue<*>>(OneShotValue(null))
    val openState = MutableStateFlow<OneShotValue<*>>(OneShotValue(null))
    val errorState = MutableStateFlow<OneShotValue<*>>(OneShotValue(null))
    val albumState = MutableStateFlow<OneShotValue<*>>(OneShotValue(null))
    val folderState = MutableStateFlow<OneShotValue<*>>(OneShotValue(null))
    val navEventState = MutableStateFlow<OneShotValue<*>>(OneShotValue(null))
    val navEvents: StateFlow<OneShotValue<*>> = navEventState.asStateFlow()

    var isActive = true

    //region Tab switching (SelectNavItemRunnable) and the route inside a tab
    /** Destination inside the selected tab that its root screen opens. */
    var position = -1

    /** Nested destination the selected tab navigates to first. */
    var mode = 0

    /** Arguments for that destination. */
    var arguments: Bundle? = null

    var routeToPopUpTo = -1
    var routePopUpToIncluded = 0
    var routeBlockOptions: Bundle? = null
    //endregion

    //region Deep-link requests for the tab screens
    /**
     * Page of the photos tab to show (0 search, 1 timeline, 2 albums): the page the personal photos
     * home keeps (PhotosHomeFragment's isFamilyModeActive is true for the personal instance).
     */
    val photosTab get() = badgeCountState

    /** Page of the family tab to show (1 photos, 2 albums): the page the family home keeps. */
    val familyTab get() = fileCountState

    /** The album a link asks for: the albums page opens it, as it does for a tapped seasons push. */
    val albumId get() = App.instance.sharedAlbumEvent
    /** A favourites link: the photos home filters its timeline to the favourites (folderState). */
    val navigateToTop get() = folderState
    val showSharedByMeAlbums = MutableStateFlow(OneShotValue<Boolean?>(null))
    val showSharedWithMeAlbums = MutableStateFlow(OneShotValue<Boolean?>(null))
    val walletDocumentsEvent = MutableStateFlow(OneShotValue<Boolean?>(null))

    /** The wallet's documents screen is open above the tabs (a deep link pops it first). */
    var openWalletDocuments = false

    /** A plans / subscriptions link asked for the balance screen. */
    var isNavigateToBalanceScreen = false

    /** Asks the shell to switch to the photos tab. */
    val selectPhotosTab = MutableStateFlow(OneShotValue<Boolean?>(null))

    /** A message (string resource) the shell shows in a dialog. */
    val messageEvent = MutableStateFlow(OneShotValue<Int?>(null))
    //endregion

    private val albumFolderList = ArrayList<FolderData>()
    /**
     * These expose the same list instances as the private stacks, so changes through either name
     * are shared.
     */
    val albumFolderStack = albumFolderList
    private val fileFolderList = ArrayList<FolderData>()
    val fileFolderStack = fileFolderList
    private val sharedFolderList = ArrayList<FolderData>()
    val sharedFolderStack = sharedFolderList

    override fun onCleared() {
        super.onCleared()
        // The observer is set only once a shared album has been fetched, so it is checked before
        // disposing.
        if (::sharedAlbumObserver.isInitialized) sharedAlbumObserver.dispose()
        App.instance.sessionManager.let {
            // Document tasks are cancelled only while a session is active.
            if (it.isSessionActive()) App.documentWalletManager.documentManager.cancelAllActiveTasks()
        }
        DocsFileUtils.tmpDirPath.let {
            val tmpDir = File(DocsFileUtils.tmpDirPath.value as String)
            // The docs temp folder and everything in it are removed when this ViewModel is
            // cleared.
            if (tmpDir.exists()) tmpDir.deleteRecursively()
        }
    }

    fun fetchAndOpenSharedAlbum(shareId: String, pin: String?, isShow: Boolean) {
        // Only the latest shared-album request may post a result, so any earlier subscription is
        // dropped first.
        if (::sharedAlbumObserver.isInitialized) sharedAlbumObserver.dispose()
        if(isShow) postNavEvent(OneShotValue(MessageState(AppUtils.getString(null, R.string.msg_please_wait))))
        // Album errors are posted with true as the last ShareErrorState argument; shared-file
        // errors use false.
        sharedAlbumObserver = App.photoManager.getSharedLinks().openSharedLink(shareId, pin)
            .single
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { postNavEvent(OneShotValue(ShareErrorState(it, shareId, true))) },
                onSuccess = { postNavEvent(OneShotValue(AlbumState(it))) }
            )
    }

    fun fetchAndOpenSharedFile(isShow: Boolean, shareId: String, pin: String) {
        viewModelScope.launch {
            if (isShow) postNavEvent(
                OneShotValue(
                    MessageState(
                        AppUtils.getString(
                            null,
                            R.string.msg_please_wait
                        )
                    )
                )
            )
            try {
                // A null result posts nothing, so only the "please wait" message, if any, is seen.
                App.filesManager.fileSharedLinks.openSharedLink(shareId, pin)?.let {
                    postNavEvent(OneShotValue(FileItemState(it)))
                }
            } catch (e: Throwable) {
                postNavEvent(OneShotValue(ShareErrorState(e, shareId, false)))
            }
        }
    }

    fun fetchFileAncestors(fileId: String) {
        viewModelScope.launch {
            postNavEvent(OneShotValue(MessageState("")))
            // An empty MessageState goes out before the request; failures are logged and then
            // posted as ErrorState.
            try {
                postNavEvent(
                    OneShotValue(
                        FileListState(
                            App.filesManager.fileSync.getFileAncestors(
                                fileId
                            )
                        )
                    )
                )
            } catch (e: Throwable) {
                AppUtils.logError(TAG, "Fetch file ancestors error: $e", null)
                postNavEvent(OneShotValue(ErrorState(e)))
            }
        }
    }

    fun postNavEvent(e: OneShotValue<*>) {
        // StateFlow keeps only the latest value, so events posted back to back may replace each
        // other before a collector reads them.
        navEventState.value = e
    }


    fun popFolderName(type: FolderDataType): String? {
        val stack = when (type) {
            FolderDataType.FILE, FolderDataType.LIST, FolderDataType.SEARCH -> fileFolderList
            FolderDataType.ALBUM -> albumFolderList
            FolderDataType.SHARED -> sharedFolderList
        }
        // Pops the top folder and returns the name of the new top. For [A, B, C] it removes C and
        // returns B's name; with one folder or an empty stack it returns null.
        if (stack.isNotEmpty()) stack.removeAt(stack.lastIndex)
        return stack.lastOrNull()?.name
    }

    fun setOnboardingState(state: OnboardingState) {
        onboardingStateFlow.value = state
    }


    fun subscribeToUploadDocumentsFlow() {
        // Cancelling the old job keeps repeated calls from stacking collectors that would each
        // post the same summaries.
        uploadDocumentsJob?.cancel()
        uploadDocumentsJob = viewModelScope.launch {
            App.documentWalletManager
                .documentManager
                .getDocumentUploadSummaryFlow()
                .collect(DocumentUploadSummaryCollector(this@NavActivityVM))
        }
    }

    fun subscribeToUploadFilesFlow() {
        // As with documents, one collector at a time.
        uploadFilesJob?.cancel()
        uploadFilesJob = viewModelScope.launch {
            App.filesManager.fileUpload
                .summaryUploadSharedFlow
                .collect(FileListUploadSummaryCollector(this@NavActivityVM))
        }
    }


    fun postReselectedTab(tab: TabItem) {
        viewModelScope.launch {
            reselectedTabFlow.emit(tab)
        }
    }

    fun pushFolderData(folderData: FolderData, type: FolderDataType) {
        val stack = when (type) {
            FolderDataType.FILE, FolderDataType.LIST, FolderDataType.SEARCH -> fileFolderList
            FolderDataType.ALBUM -> albumFolderList
            FolderDataType.SHARED -> sharedFolderList
        }

        // Check if this folder is already in stack
        val currentIndex = stack.indexOf(folderData)
        if (currentIndex >= 0) {
            // Remove all folders after current one
            // A folder already in the stack is not added again: everything above it is dropped.
            // Pushing B onto [A, B, C] leaves [A, B].
            stack.removeAll(stack.subList(currentIndex + 1, stack.size))
        } else {
            AppUtils.logDebug(TAG, "New folder data has been added: $folderData")
            stack.add(folderData)
        }
    }


}

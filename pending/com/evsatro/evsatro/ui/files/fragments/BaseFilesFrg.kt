/*
 * Shows the cloud file list, the offline file list or search results in one RecyclerView, and runs
 * the file actions on them: create folder, open, share, rename, delete, copy, move, upload and
 * save. The currentPath setter rebuilds the breadcrumb stack behind the collapsing app bar header.
 * loadFiles picks a data stream by sourceType and pushes each list into FilesAdapter, after which
 * updateEmptyState chooses between the list, the empty view and the update indicator. Picker
 * activities are started with request codes, and their results come back through onActivityResult,
 * which starts the matching FileManager operation. The adapter is created in initViews and nulled
 * in onDestroyView, so calls that dereference it must fall between those two points.
 */
package com.evsatro.evsatro.ui.files.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.AppConfig
import com.AppTheme
import com.evsatro.evsatro.Analytics
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.BaseFragment
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ConnectionUtils
import com.evsatro.evsatro.tool.LogUtils
import com.evsatro.evsatro.tool.UIUtils
import com.evsatro.evsatro.tool.permissions.PermissionHelper
import com.evsatro.evsatro.tool.permissions.PermissionUtils
import com.evsatro.evsatro.ui.AppBarLayoutBehavior
import com.evsatro.evsatro.ui.Dialogs
import com.evsatro.evsatro.ui.files.activity.SelectCloudFilesActivity
import com.evsatro.evsatro.ui.files.activity.SelectCloudFolderActivity
import com.evsatro.evsatro.ui.files.activity.SelectLocalFilesActivity
import com.evsatro.evsatro.ui.files.activity.SelectLocalFolderActivity
import com.evsatro.evsatro.ui.files.adapter.FilesAdapter
import com.evsatro.evsatro.ui.files.adapter.FolderPathAdapter
import com.evsatro.evsatro.ui.files.utils.ErrorMapper
import com.evsatro.evsatro.ui.files.utils.FileLinks
import com.evsatro.evsatro.ui.files.utils.FileMenuState
import com.evsatro.evsatro.ui.files.utils.FileOpenChecker
import com.evsatro.evsatro.ui.files.utils.FolderData
import com.evsatro.evsatro.ui.files.utils.FolderSeparatorDecoration
import com.evsatro.evsatro.ui.files.utils.UploadStarter
import com.evsatro.evsatro.ui.utils.SelectionController
import com.evsatro.evsatro.ui.utils.ToolbarConfig
import com.evsatro.evsatro.ui.view.FontTextView
import com.evsatro.evsatro.ui.view.SwipeRefreshLayout
import com.evsatro.evsatro.ui.view.fab.FloatingActionMenu
import com.evsatro.evsatro.work.Connection
import com.evsatro.cloudikefiles.core.FileManager
import com.evsatro.cloudikefiles.core.browser.sort.SortOrder
import com.evsatro.cloudikefiles.core.dto.DownloadOperation
import com.evsatro.cloudikefiles.core.dto.FileItem
import com.evsatro.cloudikefiles.core.dto.UploadOperation
import com.evsatro.cloudikefiles.core.exception.NotEnoughSpaceException
import com.evsatro.cloudikefiles.core.upload.FileUploader
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.evsatro.tool.Logger
import com.evsatro.vodafone.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import java.net.UnknownHostException
import kotlin.math.abs

/**
 * Subclasses are told apart with `is` checks: FilesOfflineFrg switches the source to OFFLINE, and
 * FilesFrg alone updates the app bar title in updateFolderStack.
 */
open class BaseFilesFrg : BaseFragment(), PermissionUtils.PermissionRequester {
    companion object {
        /**
         * Request codes passed to startActivityForResult; onActivityResult matches on the same
         * values to route each picker's result to move, copy, upload, offline or save handling.
         */
        private const val MOVE_DEST_FOLDER_REQUEST = 1
        private const val COPY_DEST_FOLDER_REQUEST = 2
        private const val SAVE_LOCATION_REQUEST = 3
        private const val SELECT_FILES_REQUEST = 5
        private const val SELECT_CLOUD_FILES_REQUEST = 6

        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate, so the folder and
         * the search text survive recreation.
         */
        private const val EXTRA_CURRENT_PATH = "extra_current_path"
        private const val EXTRA_QUERY = "extra_search_query"
    }

    /**
     * Decides which stream loadFiles subscribes to, whether the adapter runs in non-cloud mode,
     * how the toolbar is built and which menu items are visible. SEARCH is entered only through
     * setSearchMode(true); leaving it restores OFFLINE or CLOUD depending on the subclass.
     */
    enum class SourceType {
        CLOUD, OFFLINE, SEARCH
    }

    /**
     * Built from the action-mode menu in onCreateActionMode and cleared in onDestroyActionMode;
     * the selection listener dereferences it with `!!` only while actionMode is non-null.
     */
    private var selectionHandler: FileMenuState? = null

    /**
     * Only one progress dialog is kept at a time, because showProgressDialog dismisses the
     * previous one before storing a new one.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Filled lazily through fileItems_, and kept in step with the selected ids when files are
     * toggled in onFileClick.
     */
    private var fileItems: ArrayList<FileItem>? = null

    /**
     * Created in initViews and set to null in onDestroyView; the many `adapter!!` reads assume the
     * view exists.
     */
    var adapter: FilesAdapter? = null
        private set
    private var fabMenu: FloatingActionMenu? = null

    protected var actionMode: ActionMode? = null

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: FrameLayout? = null

    /**
     * True from the moment onPathLoaded starts a server reload until updatePath sees that reload
     * finish for the still-current path. While it is true and the list is empty, updateEmptyState
     * shows the update indicator rather than the empty view.
     */
    private var reloading = false

    /**
     * onCreate sets this to "" when there is no saved query, so the later `searchQuery!!` reads
     * find a value.
     */
    private var searchQuery: String? = null
    /**
     * Breadcrumb entries for currentPath: index 0 is the root entry and the last index is the
     * current folder. The list is empty when the path is "/", and getToolbarConfig and
     * updateFolderStack use that to tell the root apart.
     */
    private val folderStack = ArrayList<FolderData>()

    /**
     * Replaced by every loadFiles call after the previous one is disposed, so only one list stream
     * feeds the adapter; onPause disposes it.
     */
    private var listDisposable: Disposable? = null
    /**
     * Replaced by each onPathLoaded call; onPause disposes it together with the list stream.
     */
    private var reloadDisposable: Disposable? = null
    private var sourceType: SourceType = SourceType.CLOUD
    /**
     * Holds the download that prepares a file for opening; openFile clears it before starting
     * another one, and onDestroyView clears it as well.
     */
    private val disposables = CompositeDisposable()

    /**
     * Setting a different value rebuilds the breadcrumbs and header title through
     * updateFolderStack, but loads nothing, so callers follow it with loadFiles. For example, "/"
     * to "/Docs" triggers a rebuild, while assigning "/Docs" again does nothing.
     */
    var currentPath: String = "/"
        set(value) {
            if (field != value) {
                field = value
                updateFolderStack(value)
            }
        }

    /**
     * Called from onFileClick with the new selection count each time a file is toggled in
     * selection mode.
     */
    var onSelectionCountChanged: (count: Int) -> Unit = {}

    /**
     * Creates the backing list on first read, so after that it never returns null.
     */
    protected val fileItems_: ArrayList<FileItem>?
        get() {
            if (fileItems == null) {
                fileItems = arrayListOf()
            }
            return fileItems
        }

    private var searchEdit: EditText? = null
    private var searchView: View? = null

    /**
     * Seeded with "" and replaying its latest value, so the search stream subscribed in loadFiles
     * gets the current query at once; each later onNext runs the search again.
     */
    private var searchSubject: Subject<String> = BehaviorSubject.createDefault("")

    /**
     * Looked up in the host activity on first use and cached until onDestroyView clears it.
     */
    protected val fabMenu_: FloatingActionMenu?
        get() {
            if (fabMenu == null) {
                fabMenu = activity?.findViewById(R.id.fab_menu)
            }
            return fabMenu
        }

    private var appBarLayout: AppBarLayout? = null
    private var appBarBehavior: AppBarLayoutBehavior? = null

    private var titleView: FontTextView? = null
    private var expandableView: LinearLayoutCompat? = null

    /**
     * The current app bar offset listener; it is removed before a new one is added and again in
     * onDestroyView, so only one is registered at a time.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * The collapse distance in pixels; zero means it must be measured again on the next offset
     * event, and it is reset each time the folder widget is added.
     */
    private var appBarRange: Float = 0f

    /**
     * A share intent waiting for the activity to be resumed; onResume starts it and clears it, and
     * the share paths clear it when they can start it at once.
     */
    private var pendingIntent: Intent? = null

    /**
     * Inflated once on the first action mode and reused as the custom view of every later one.
     */
    private var actionModeTitleView: View? = null

    /**
     * Adapter for the horizontal breadcrumb list; updateFolderStack gives it the folderStack
     * entries.
     */
    private val folderAdapter = FolderPathAdapter()

    /**
     * onPrepareActionMode returns false, telling the framework the menu was not changed, and
     * onActionItemClicked returns false, so menu clicks are left unhandled here.
     */
    private val actionModeCallback: ActionMode.Callback? = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            selectionHandler = FileMenuState(menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        // Clearing actionMode lets toggleActionMode(true) start a fresh mode later, and clearing
        // selectionHandler drops the reference to the destroyed menu.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            selectionHandler = null
        }
    }

    /**
     * Looks up the host activity's app bar once and caches it; onDestroyView clears the cache so a
     * recreated view finds the new instance.
     */
    private fun getAppBarLayout(): AppBarLayout? {
        if (appBarLayout == null) {
            appBarLayout = activity?.findViewById(R.id.appBarLayout)
        }
        return appBarLayout
    }

    private fun getTitleView(): FontTextView? {
        if (titleView == null) {
            titleView = activity?.findViewById(R.id.ab_title)
        }
        return titleView
    }

    /**
     * Not cached: each call looks up the breadcrumb list again, because setupExpandableHeader can
     * replace the widget that contains it.
     */
    private fun getRecyclerView(): RecyclerView? {
        return activity?.findViewById(R.id.folders_widget_recycler_view)
    }

    private fun getBottomNavigation(): BottomNavigationView? {
        return activity?.findViewById(R.id.navigation)
    }

    private fun getExpandableView(): LinearLayoutCompat? {
        if (expandableView == null) {
            expandableView = activity?.findViewById(R.id.ab_expandable_view)
        }
        return expandableView
    }

    /**
     * Safe casts make this return null when the app bar's parameters are not CoordinatorLayout
     * ones or its behavior is of another type; a found behavior is cached until onDestroyView.
     */
    private fun getAppBarBehavior(): AppBarLayoutBehavior? {
        if (appBarBehavior == null) {
            val layoutParams = getAppBarLayout()?.layoutParams as? CoordinatorLayout.LayoutParams
            appBarBehavior = layoutParams?.behavior as? AppBarLayoutBehavior
        }
        return appBarBehavior
    }

    private fun getUpdateIndicator(): View? {
        return activity?.findViewById(R.id.update_indicator)
    }

    /**
     * Maps the stored sort preference: 1 gives type ascending, 2 size descending, 3 modified date
     * descending, and any other value, 0 included, gives name ascending; every order keeps folders
     * first. It is read on each load, so a changed preference takes effect on the next loadFiles.
     */
    private val sortOrder: SortOrder
        get() {
            val prefs = Connection.getPrefs()
            when (prefs.sortType) {
                1 -> return SortOrder.TYPE_ASC_DIR_FIRST
                2 -> return SortOrder.SIZE_DESC_DIR_FIRST
                3 -> return SortOrder.MODIFIED_DESC_DIR_FIRST
            }
            return SortOrder.NAME_ASC_DIR_FIRST
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigning through the setter builds the breadcrumb stack for a restored path; for "/"
        // the value is unchanged and no rebuild runs.
        currentPath = savedInstanceState?.getString(EXTRA_CURRENT_PATH) ?: "/"
        searchQuery = savedInstanceState?.getString(EXTRA_QUERY) ?: ""
        // Empty placeholders, so onPause and the first loadFiles or onPathLoaded have something to
        // dispose.
        listDisposable = CompositeDisposable()
        reloadDisposable = CompositeDisposable()

        // Every query pushed into the subject shows the update indicator straight away, before the
        // search stream delivers results that hide it again.
        searchSubject.subscribe { showSearchUpdate(true) }

        // The offline subclass starts in OFFLINE; every other fragment keeps the CLOUD default.
        if (this is FilesOfflineFrg) {
            sourceType = SourceType.OFFLINE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the list and the empty view are looked up here; initViews finds the swipe refresh
        // layout from the same root.
        val v =
            inflater.inflate(R.layout.fragment_files, null)
        recyclerView = v.findViewById(ResourceIds.id.recycler_view)
        emptyView = v.findViewById<NestedScrollView>(ResourceIds.id.layout_empty)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    /**
     * Dismisses the dialog, hides the keyboard and cancels an open-in-progress download before
     * dropping all view references. The offset listener is removed through getAppBarLayout while
     * the cached app bar is still set, and only then is the cache cleared.
     */
    override fun onDestroyView() {
        hideProgressDialog()
        UIUtils.hideKeyboard(activity)
        disposables.clear()
        swipeRefreshLayout?.apply {
            isEnabled = false
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
            setOnRefreshListener(null)
        }
        swipeRefreshLayout = null
        emptyView = null
        recyclerView = null
        adapter = null
        expandableView = null
        appBarBehavior = null
        titleView = null
        if (offsetListener != null) {
            getAppBarLayout()?.removeOnOffsetChangedListener(offsetListener)
            offsetListener = null
        }
        appBarLayout = null
        this.fabMenu = null
        super.onDestroyView()
    }

    /**
     * Saves the path and the query under the keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_CURRENT_PATH, currentPath)
        outState.putString(EXTRA_QUERY, searchQuery)
    }

    /**
     * Reloads the list on every resume, then starts any share intent deferred while the activity
     * was not resumed, and re-enables pull to refresh.
     */
    override fun onResume() {
        super.onResume()
        loadFiles()
        updateEmptyState()
        val intent = pendingIntent
        if (intent != null) {
            startActivity(intent)
            pendingIntent = null
        }
        swipeRefreshLayout?.isEnabled = true
    }

    /**
     * Disposes both the list stream and the server reload, so nothing updates the views while
     * paused; onResume subscribes again through loadFiles.
     */
    override fun onPause() {
        super.onPause()
        UIUtils.hideKeyboard(activity)
        listDisposable?.dispose()
        reloadDisposable?.dispose()
        swipeRefreshLayout?.isEnabled = false
    }

    /**
     * Returns true when the press was consumed: search mode is left, or the path moves up one
     * level and reloads. For example, "/Docs/Work" cuts at index 5 to give "/Docs", and "/Docs"
     * cuts at index 0 to give "", which becomes "/". At the root it returns false so the host
     * handles the press; a non-root path with no '/' throws.
     */
    override fun onBackPressed(): Boolean {
        return when {
            sourceType == SourceType.SEARCH -> {
                setSearchMode(false)
                true
            }
            currentPath == "/" -> false
            else -> {
                // Go up to the parent folder
                val slashIndex = currentPath.lastIndexOf('/')
                if (slashIndex >= 0) {
                    currentPath = currentPath.substring(0, slashIndex)
                } else {
                    throw IllegalStateException("Current path is '$currentPath'")
                }
                if (currentPath.isEmpty()) {
                    currentPath = "/"
                }
                loadFiles()
                true
            }
        }
    }

    /**
     * The adapter must exist before updateAdapterMode and the selection controller dereference it.
     * Pull to refresh is wired only when the app config enables it.
     */
    protected open fun initViews(v: View, savedInstanceState: Bundle?) {

        adapter = FilesAdapter()
        updateAdapterMode()

        // Bridges selection events from the list: single selection changes, plain clicks and
        // entering or leaving selection mode.
        val itemClickListener = object : SelectionController.Listener {
            override fun onItemSelectionChanged(
                select: Boolean,
                view: View,
                position: Int,
                item: Any?,
                metadata: Any?
            ) {
                // Selection changes update the menu state and the title only while an action mode
                // is open; invalidate then asks the framework to prepare the mode again.
                if (actionMode != null) {
                    if (item != null) {
                        selectionHandler!!.setSelected(select, item as FileItem)
                    }
                    setActionModeTitle(
                        UIUtils.pluralFormat(
                            context,
                            R.plurals.photos__selection__format,
                            adapter!!.selectionController!!.selectedCount
                        )
                    )
                    actionMode!!.invalidate()
                }
            }

            override fun onItemClick(
                view: View,
                position: Int,
                item: Any?,
                metadata: Any?
            ) {
                // The metadata is cast to the String id that selection mode toggles in
                // onFileClick.
                onFileClick(item as FileItem, metadata as String)
            }

            // Entering selection mode opens the action mode and hides the home fragment's
            // navigation; leaving it does the reverse.
            override fun onSelectionModeChanged(listIsActive: Boolean) {
                toggleActionMode(listIsActive)
                notifyHomeFragment(!listIsActive)
            }
        }

        adapter!!.selectionController = SelectionController(itemClickListener, adapter!!)

        val layoutManager = LinearLayoutManager(context)

        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setAdapter(adapter)

        // Hides the keyboard when a drag starts after the search bar has been created.
        recyclerView?.setOnScrollListener(ScrollListener())

        if (AppConfig.SWIPE_REFRESH_ENABLED) {
            swipeRefreshLayout = v.findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout
            swipeRefreshLayout?.setColorSchemeResources(R.color.refresh_indicator_color)
            swipeRefreshLayout?.setOnRefreshListener {
                refreshContent()
            }
            // Subclasses can turn pull to refresh off at start through isRefreshEnabled.
            swipeRefreshLayout?.isEnabled = isRefreshEnabled()
        }
    }

    /**
     * Only a parent of type FilesHomeFrg is told; with any other parent, or none, nothing happens.
     */
    private fun notifyHomeFragment(isVisible: Boolean) {
        val fragment: Fragment? = parentFragment
        if (fragment is FilesHomeFrg) {
            fragment.setNavigationVisible(isVisible)
        }
    }

    /**
     * In search mode, pushing the current query again makes the search stream run once more;
     * otherwise the list for currentPath is reloaded.
     */
    private fun refreshContent() {
        if (sourceType == SourceType.SEARCH) {
            searchSubject.onNext(searchQuery!!)
        } else {
            loadFiles()
        }
    }

    /**
     * Handles the floating action menu ids. "Upload other" opens the cloud file picker in offline
     * mode, but only with a connection, and opens the local file picker in cloud mode. In search
     * mode it does nothing but still reports the click as handled.
     */
    override fun onOptionsItemSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.fab_button_create_folder -> {
                showCreateFolderDialog()
                return true
            }
            R.id.fab_button_upload_media -> {
                startActivityForResult(
                    SelectLocalFilesActivity.createMediaIntent(requireActivity()),
                    SELECT_FILES_REQUEST
                )
                return true
            }
            R.id.fab_button_upload_other -> {
                if (sourceType == SourceType.OFFLINE && AppUtils.checkConnection(activity)) {
                    val intent = Intent(context, SelectCloudFilesActivity::class.java)
                    startActivityForResult(intent, SELECT_CLOUD_FILES_REQUEST)
                } else if (sourceType == SourceType.CLOUD) {
                    startActivityForResult(
                        SelectLocalFilesActivity.createFilesIntent(requireActivity()),
                        SELECT_FILES_REQUEST
                    )
                }
                return true
            }
            else -> return false
        }
    }

    protected fun toggleActionMode(enable: Boolean) {
        // Returns at once when the requested state already holds, so repeated calls neither start
        // a second mode nor finish a missing one.
        if (enable && actionMode != null || !enable && actionMode == null) return
        if (enable) {
            val baseActivity: BaseActivity? = baseActivity
            val callback = actionModeCallback
            if (baseActivity != null && callback != null) {
                // The returned mode is stored so later calls and the selection listener can see
                // that a mode is open.
                actionMode = baseActivity.startSupportActionMode(callback)
                if (actionModeTitleView == null) {
                    actionModeTitleView = LayoutInflater.from(baseActivity as Context)
                        .inflate(R.layout.inc_action_bar_title_action_mode, null)
                }
                actionMode?.customView = actionModeTitleView
            }
            // Runs even when no mode was started; its own null checks then leave the views
            // untouched.
            styleActionMode()
        } else {
            actionMode?.finish()
        }
    }

    /**
     * Sets the default "select files" title, then finds the action mode bar in the window's decor
     * view to tint its close icon and paint its background with the current theme colors. Each
     * lookup is null-checked, so a missing window or view skips the styling that depends on it.
     */
    private fun styleActionMode() {
        val title = getString(R.string.common__action__selectFiles)
        setActionModeTitle(title)
        val activity = activity
        var window: Window? = null
        var decorView: View? = null
        if (activity != null) window = activity.window
        if (window != null) decorView = window.decorView
        var actionModeBar: ActionBarContextView? = null
        if (decorView != null) actionModeBar =
            decorView.findViewById(com.karumi.dexter.R.id.action_mode_bar)
        var actionModeClose: AppCompatImageView? = null
        if (actionModeBar != null) actionModeClose =
            actionModeBar.findViewById(com.karumi.dexter.R.id.action_mode_close_button)
        val closeIcon = actionModeClose?.drawable
        closeIcon?.setColorFilter(
            resources.getColor(AppTheme.getCurrent().actionModeIconColor),
            PorterDuff.Mode.SRC_ATOP
        )
        actionModeBar?.setBackgroundColor(resources.getColor(AppTheme.getCurrent().actionModeBackgroundColor))
    }

    /**
     * Needs the title view that toggleActionMode inflates; the cast to a non-null TextView throws
     * if it has not been inflated yet.
     */
    protected fun setActionModeTitle(title: String) {
        val titleView =
            actionModeTitleView?.findViewById<View>(R.id.ab_title) as TextView
        titleView.text = title
    }

    protected fun showProgressDialog(message: String?) {
        // Dismisses any earlier dialog first, so a second call never leaves an orphaned dialog on
        // screen.
        hideProgressDialog()
        progressDialog = Dialogs.showProgressDialog(
            baseActivity,
            message
        )
    }

    /**
     * Safe to call repeatedly; the reference is always cleared, so a later call does nothing.
     */
    protected fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        progressDialog = null
    }

    /**
     * The connection is checked before the dialog opens and again when a name is entered, since it
     * may drop while the dialog is shown. Empty names are ignored.
     */
    protected fun showCreateFolderDialog() {
        if (!AppUtils.checkConnection()) return
        Dialogs.showInputDialog(
            activity,
            null,
            R.string.files__dialogInputFolderName__title,
            R.string.common__action__create,
            R.string.common__action__cancel,
            object : Dialogs.InputListener {
                override fun onInput(enteredText: String) {
                    if (enteredText.isNotEmpty() && AppUtils.checkConnection()) {
                        // Trailing slashes are trimmed before the new name is appended: "/" with
                        // "New" gives "/New", and "/Docs/" gives "/Docs/New". The current time is
                        // passed along with the path.
                        val pathBuilder = StringBuilder()
                        val folderPath = pathBuilder.append(currentPath.trimEnd('/'))
                            .append("/").append(enteredText).toString()
                        FileManager.operations.createFolder(folderPath, System.currentTimeMillis())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { showProgressDialog(getString(R.string.common__progress__creating)) }
                            .a(Action { hideProgressDialog() })
                            .subscribeBy(
                                onError = { error: Throwable ->
                                    hideProgressDialog()
                                    AppUtils.showToast(
                                        ErrorMapper.getInstance()
                                            .getErrorMessage(ErrorMapper.ErrorType.CREATE_FOLDER, error)
                                    )
                                    Logger.getInstance().logError("BaseFilesFrg", "Directory creation failed", error)
                                },
                                onSuccess = { hideProgressDialog() }
                            )
                    }
                }
            }
        )
    }

    /**
     * Tries FileOpenChecker first, which may handle the item and stop here. Next it opens an
     * existing local copy, and otherwise it downloads a copy for opening, showing progress, and
     * opens the first returned file. Types that UploadStarter cannot open get an alert with the
     * file name.
     */
    protected open fun openFile(item: FileItem) {
        // Builds an ACTION_VIEW intent with the item's MIME type and a URI from UploadStarter,
        // granting the receiving app read access to it.
        fun openWith(file: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = UploadStarter.getUri(requireContext(), file)
            intent.setDataAndType(uri, item.mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }

        if (FileOpenChecker.tryOpen(item, adapter!!.items, requireActivity())) return
        if (UploadStarter.canOpen(item, requireContext())) {
            // A local copy is used only if its path is set and the file still exists on disk;
            // otherwise the file is downloaded.
            if (!item.localPath.isNullOrEmpty() && File(item.localPath).exists()) {
                openWith(File(item.localPath))
                return
            }

            // Clearing cancels a previous open that has not finished, so two downloads never race
            // to open a viewer.
            disposables.clear()
            disposables += FileManager.downloader.getFilesForOpen(listOf(item))
                .doOnSubscribe {
                    progressDialog = Dialogs.showProgressDialog(
                        activity,
                        getString(R.string.common__progress__opening)
                    )
                }
                .subscribeBy(
                    onError = { error: Throwable ->
                        progressDialog?.dismiss()
                        when (error) {
                            is UnknownHostException -> Dialogs.showError(
                                activity,
                                R.string.common__error__noInternetConnection
                            )
                            is NotEnoughSpaceException -> UploadStarter.showNotEnoughSpace(
                                activity,
                                error.requiredSpace,
                                4
                            )
                            else -> AppUtils.showToast(error.message)
                        }
                        Logger.getInstance().logError("OpenFile", "Error preparing files for open", error)
                    },
                    onSuccess = {
                        if (it.isNotEmpty()) {
                            // Only the first prepared file is opened, matching the one-item list
                            // that was requested.
                            val file = File(it[0].cachePath)
                            openWith(file)
                        }
                        progressDialog?.dismiss()
                    }
                )

        } else {
            Dialogs.showAlert(
                activity,
                getString(R.string.files__error__unsupportedFile),
                item.name
            )
            return
        }
    }

    fun goToRoot() {
        // Only moves the path and its breadcrumbs back to the root; the caller must call loadFiles
        // to refresh the list.
        currentPath = "/"
    }

    fun loadFiles() {
        // Disposing first means a stream for the previous path or mode can no longer overwrite the
        // adapter.
        listDisposable?.dispose()
        when (sourceType) {
            SourceType.SEARCH -> {
                // The search stream follows searchSubject within currentPath, so each new query
                // replaces the results. The update indicator is shown on subscribe and hidden on
                // each result or error.
                listDisposable = FileManager.browser
                    .search(searchSubject, currentPath)
                    .doOnSubscribe { showSearchUpdate(true) }
                    .doOnError { showSearchUpdate(false) }
                    .b(Consumer<List<FileItem>> { showSearchUpdate(false) })
                    .subscribeBy(
                        onError = { error ->
                            UIUtils.hide(getUpdateIndicator())
                            AppUtils.showToast("Error reading data from server")
                            Logger.getInstance().logError("BaseFilesFrg", "Error reading data from server", error)
                        },
                        onNext = { list ->
                            if (list != null) {
                                // Unlike the other branches, this one dereferences the adapter
                                // with `!!`.
                                adapter!!.setItems(list)
                                updateEmptyState()
                            }
                        }
                    )
            }
            SourceType.OFFLINE -> {
                // An offline sync is started only with a connection; the list below is read
                // whatever the connection state.
                if (ConnectionUtils.isConnected())
                    FileManager.offline.sync()
                // This branch has no server reload to stop the spinner, so a running pull to
                // refresh is stopped after one second.
                if (swipeRefreshLayout?.isRefreshing == true) {
                    swipeRefreshLayout?.postDelayed({ swipeRefreshLayout?.isRefreshing = false }, 1000L)
                }
                listDisposable = FileManager.offline.getOfflineFiles(sortOrder)
                    .subscribeBy(
                        onError = { error ->
                            updateEmptyState()
                            Logger.getInstance().logError("BaseFilesFrg", "Error reading data from server", error)
                        },
                        onNext = { list ->
                            adapter?.setItems(list)
                            updateEmptyState()
                        }
                    )
            }
            else -> {
                // Starts a server reload for the path while the local list stream below already
                // delivers what is known; updatePath handles the reload's end.
                onPathLoaded(currentPath)
                listDisposable = FileManager.browser
                    .getFiles(currentPath, sortOrder)
                    .subscribeBy(
                        onError = { error ->
                            updateEmptyState()
                            Logger.getInstance().logError("BaseFilesFrg", "Error reading data from server", error)
                        },
                        onNext = { list ->
                            adapter?.setItems(list)
                            updateEmptyState()
                        }
                    )
            }
        }
    }

    /**
     * The indicator and the list are shown in turn, never together.
     */
    private fun showSearchUpdate(show: Boolean) {
        UIUtils.setVisibility(getUpdateIndicator(), if (show) View.VISIBLE else View.GONE)
        UIUtils.setVisibility(recyclerView, if (show) View.GONE else View.VISIBLE)
    }

    /**
     * Sets the reloading flag before subscribing. Both completion and error call updatePath, so a
     * failed reload still clears the flag and the spinner.
     */
    private fun onPathLoaded(path: String) {
        reloadDisposable?.dispose()
        reloading = true
        reloadDisposable = FileManager.browser
            .reload(path)
            .a(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { updatePath(path) },
                onComplete = { updatePath(path) }
            )
    }

    private fun updatePath(path: String) {
        // Ignore results for a path that is no longer current
        if (currentPath != path)
            return
        reloading = false
        swipeRefreshLayout?.isRefreshing = false
        // Re-checks the empty state one second later, once the list stream has had time to
        // deliver; the adapter check skips it if the view has been destroyed since.
        Handler().postDelayed({ if (adapter != null) updateEmptyState() }, 1000L)
    }

    /**
     * Picks one of three states: reloading with no items shows only the update indicator; no items
     * shows the empty view, except in search; otherwise it refreshes the adapter and shows the
     * list.
     */
    private fun updateEmptyState() {
        if (reloading) {
            if (adapter!!.itemCount == 0) {
                UIUtils.show(getUpdateIndicator())
                UIUtils.hide(recyclerView)
                UIUtils.hide(emptyView)
                return
            }
        }
        if (adapter!!.itemCount == 0) {
            UIUtils.setVisibility(emptyView, if (sourceType != SourceType.SEARCH) View.VISIBLE else View.GONE)
            UIUtils.hide(getUpdateIndicator())
            UIUtils.hide(recyclerView)
        } else {
            adapter?.notifyDataSetChanged()
            UIUtils.show(recyclerView)
            UIUtils.hide(emptyView)
            UIUtils.hide(getUpdateIndicator())
        }
    }

    /**
     * Rebuilds the selection from the adapter's current items by matching each item's path against
     * the selected ids, so the result keeps list order and drops ids that are no longer listed. It
     * assumes the ids are path strings.
     */
    private val selectedItems: List<FileItem>
        get() {
            val selectedPaths: MutableList<String> = ArrayList()
            selectedPaths.addAll(adapter!!.selectionController!!.selectedIds as List<String>)
            val filesViewItems = adapter!!.items
            val selectedFiles = ArrayList<FileItem>()
            for (item in filesViewItems) {
                if (selectedPaths.contains(item.path)) {
                    selectedFiles.add(item)
                }
            }
            return selectedFiles
        }

    private val selectedCount: Int
        get() = adapter!!.selectionController!!.selectedCount

    /**
     * Folders change the path; in search mode that also leaves search, and setSearchMode then
     * loads the new folder. Files toggle their selection in selection mode, offer to cancel a
     * running download or upload, and otherwise open.
     */
    private fun onFileClick(item: FileItem, id: String) {
        UIUtils.hideKeyboard(activity)

        if (item.isDirectory) {
            currentPath = item.path
            if (sourceType == SourceType.SEARCH) {
                setSearchMode(false)
            } else {
                loadFiles()
            }
        } else {
            if (adapter!!.isSelectionMode()) {
                val selected = adapter!!.selectionController!!.selectedIds
                // The id set and fileItems_ are updated together so both describe the same
                // selection; the changed set is then handed back to the controller.
                if (selected.contains(id)) {
                    selected.remove(id)
                    fileItems_!!.remove(item)
                } else {
                    selected.add(id)
                    fileItems_!!.add(item)
                }
                adapter!!.selectionController!!.setSelected(true, selected)
                val selectedCount = adapter!!.selectionController!!.selectedCount

                onSelectionCountChanged(selectedCount)

                // With at least one file selected the title shows the plural count; at zero it
                // goes back to the "select files" prompt.
                if (selectedCount > 0) {
                    val title: String = UIUtils.pluralFormat(
                        context,
                        R.plurals.photos__selection__format,
                        adapter!!.selectionController!!.selectedCount
                    )
                    setTitleText(title)
                } else
                    setTitleText(getString(R.string.common__action__selectFiles))

            } else {

                when (item.operation) {
                    is DownloadOperation -> {
                        Dialogs.showConfirmDialog(
                            activity,
                            getString(R.string.files__dialogCancelDownload__file),
                            listener = object : Dialogs.ConfirmListener {
                                override fun onConfirm() {
                                    FileManager.downloader.cancel(item)
                                }

                                override fun onCancel() {}
                            }
                        )
                    }
                    is UploadOperation -> {
                        Dialogs.showConfirmDialog(
                            activity,
                            getString(R.string.files__dialogCancelUpload__file),
                            listener = object : Dialogs.ConfirmListener {
                                override fun onConfirm() {
                                    FileManager.uploader.cancel(item)
                                }

                                override fun onCancel() {}
                            }
                        )
                    }
                    else -> {
                        openFile(item)
                    }
                }
            }

        }
    }

    /**
     * Writes the title shown in the host activity's app bar, not the action-mode title view.
     */
    private fun setTitleText(title: String) {
        val activity = this.activity
        val titleText_ = activity?.findViewById<TextView>(R.id.ab_title)
        titleText_?.text = title
    }

    /**
     * Does nothing for an empty list. One item is named in quotes in the message, several are
     * given as a plural count; on confirm a single item uses delete and several use deleteAll.
     */
    private fun confirmDelete(items: List<FileItem>) {
        if (items.isEmpty()) return
        val message: String
        message = if (items.size == 1) {
            val name = items[0].name
            getString(R.string.common__action__delete) + " \"" + name + "\"?"
        } else {
            val countStr = UIUtils.pluralFormat(
                context,
                R.plurals.settings__storageUsage__countItems__format,
                items.size
            )
            getString(R.string.common__action__delete) + " " + countStr + "?"
        }
        Dialogs.showConfirmDialog(
            activity,
            message,
            null,
            R.string.common__action__delete,
            R.string.common__action__cancel,
            object : Dialogs.ConfirmListener {
                override fun onConfirm() {
                    val operation = if (items.size == 1) {
                        FileManager.operations.delete(items[0])
                    } else {
                        FileManager.operations.deleteAll(items)
                    }
                    // The progress dialog opens on subscribe and closes on success and on error;
                    // errors become a delete-specific toast.
                    operation.observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showProgressDialog(getString(R.string.common__progress__deleting)) }
                        .a(Action { hideProgressDialog() })
                        .subscribeBy(
                            onError = { error: Throwable ->
                                hideProgressDialog()
                                AppUtils.showToast(
                                    ErrorMapper.getInstance().getErrorMessage(ErrorMapper.ErrorType.DELETE, error)
                                )
                            },
                            onSuccess = {
                                hideProgressDialog()
                            }
                        )
                }

                override fun onCancel() {}
            })
    }

    private fun shareFiles(files: ArrayList<File>) {
        if (files.isEmpty()) return
        if (!files[0].exists()) return
        val intent = Intent()
        val uris = ArrayList<Uri>()
        val firstUri = UploadStarter.getUri(requireContext(), files[0])
        if (firstUri != null) {
            uris.add(firstUri)
            intent.type = UploadStarter.getMimeType(uris[0].toString())
        }
        if (files.size > 1) {
            // Falls back to "*/*" when the files have different top-level mime types
            var sameType = true
            for (i in 1 until files.size) {
                if (files[i].exists()) {
                    val uri = UploadStarter.getUri(requireContext(), files[i])
                    if (uri != null) {
                        uris.add(uri)
                        if (sameType) {
                            // Only the part before "/" is compared, so image/png and image/jpeg
                            // count as the same type.
                            val fileType = UploadStarter.getMimeType(files[i].name).substringBefore("/")
                            if (fileType != intent.type?.substringBefore("/")) {
                                sameType = false
                            }
                        }
                    }
                }
            }
            if (!sameType) {
                intent.type = "*/*"
            }
            if (uris.size > 0) {
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            }
        } else {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uris[0])
        }
        // Assigning flags replaces any flags set before with the read-permission grant alone.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            // The chooser intent is stored first; if the activity is not resumed it stays pending
            // and onResume starts it.
            pendingIntent = UploadStarter.createShareIntent(
                requireContext(),
                intent,
                uris,
                UploadStarter.ExtraType.ExtraStream
            )
            val isActive = activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
            val shareIntent = pendingIntent
            if (isActive != null && isActive && shareIntent != null) {
                startActivity(shareIntent)
                pendingIntent = null
            }
        } catch (ex: ActivityNotFoundException) {
            Dialogs.showAlert(
                context,
                getString(R.string.files__error__unsupportedFile)
            )
        }
    }

    /**
     * Opens an input dialog prefilled with the current name; empty input or an unchanged name does
     * nothing.
     */
    private fun showRenameDialog(item: FileItem) {
        Dialogs.showInputDialog(
            activity, item.name, listener = object : Dialogs.InputListener {
                override fun onInput(enteredText: String) {
                    if (enteredText.isNotEmpty() && item.name != enteredText) {
                        FileManager.operations.rename(item, enteredText)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { showProgressDialog(getString(R.string.common__progress__renaming)) }
                            .a(Action { hideProgressDialog() })
                            .subscribeBy(
                                onError = { error: Throwable ->
                                    hideProgressDialog()
                                    AppUtils.showToast(
                                        ErrorMapper.getInstance().getErrorMessage(ErrorMapper.ErrorType.RENAME, error)
                                    )
                                },
                                onSuccess = { hideProgressDialog() }
                            )
                    }
                }
            }
        )
    }

    /**
     * Items without a public hash need a link created first, which needs a connection; items that
     * already have one are shared at once.
     */
    protected fun shareItem(fileItem: FileItem) {
        val shareHash = fileItem.publicHash
        if (shareHash.isNullOrEmpty()) { // create public hash

            if (!AppUtils.checkConnection()) return
            FileManager.operations.createPublicLink(fileItem)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog(getString(R.string.common__progress__sharing)) }
                .subscribeBy(
                    onError = { error: Throwable ->
                        hideProgressDialog()
                        var message: String? = ErrorMapper.getInstance().getErrorMessage(
                            ErrorMapper.ErrorType.COMMON, error
                        )
                        if (message == null) message =
                            UIUtils.getString(activity, R.string.photos__error__share)
                        showError(message!!)
                    },
                    onSuccess = { file: FileItem ->
                        if (!FileLinks.getPublicLink(file).isNullOrEmpty())
                            shareViaIntent(file)
                        hideProgressDialog()
                    }
                )
        } else {
            shareViaIntent(fileItem)
        }
    }

    /**
     * Sends the public link as text with the file name as subject; the MIME type is worked out
     * from the link. As in shareFiles, the chooser waits in pendingIntent until the activity is
     * resumed.
     */
    private fun shareViaIntent(file: FileItem) {
        Logger.getInstance().logInfo(
            "BaseFilesFrg", "Share> success." +
                    " path= " + file.path + ", hash= " + file.publicHash
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        val link = FileLinks.getPublicLink(file)
        shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, file.name)
        try {
            val shareUri = Uri.parse(link)
            pendingIntent = if (shareUri != null) {
                shareIntent.setType(UploadStarter.getMimeType(shareUri.toString()))

                UploadStarter.createShareIntent(
                    requireContext(),
                    shareIntent,
                    arrayListOf(shareUri),
                    UploadStarter.ExtraType.ExtraText
                )
            } else {
                null
            }

            val irActive = activity?.let {
                it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            } ?: false
            val intent = pendingIntent
            if (irActive && intent != null) {
                startActivity(intent)
                pendingIntent = null
            }
        } catch (ex: ActivityNotFoundException) {
            Dialogs.showAlert(
                context,
                getString(R.string.files__error__unsupportedFile)
            )
        }
    }

    /**
     * Skips the alert and logs a warning when the fragment has no activity or is detached.
     */
    private fun showError(error: String) {
        val activity = activity
        if (activity == null || isDetached) {
            LogUtils.logWarning("BaseFilesFrg", "DisplayError> break. Context null or fragment detached!")
            return
        }
        Dialogs.showAlert(activity, error)
    }

    /**
     * The message names a single item in quotes or gives a plural count for several. On confirm
     * the links are removed one item at a time.
     */
    private fun confirmUnshare(items: List<FileItem>) {
        val message: String
        message = if (items.size == 1) {
            val name = items[0].name
            getString(R.string.common__action__deleteLink) + " \"" + name + "\"?"
        } else {
            val countStr = UIUtils.pluralFormat(
                context,
                R.plurals.settings__storageUsage__countItems__format,
                items.size
            )
            getString(R.string.common__action__deleteLink) + " " + countStr + "?"
        }
        Dialogs.showConfirmDialog(
            activity,
            message,
            null,
            R.string.common__action__delete,
            R.string.common__action__cancel,
            object : Dialogs.ConfirmListener {
                override fun onConfirm() {
                    // With a concurrency limit of 1 the links are removed one after another, and
                    // with delayErrors false the first failure ends the chain, so later items are
                    // not processed. The dialog closes on completion or on error.
                    Flowable.fromIterable(items)
                        .a(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showProgressDialog(getString(R.string.common__action__unshare)) }
                        .c()
                        .flatMapCompletable(
                            Function<FileItem, CompletableSource> { file ->
                                FileManager.operations.removePublicLink(file).ignoreElement()
                            },
                            false, 1
                        )
                        .a(AndroidSchedulers.mainThread())
                        .subscribe(
                            Action {
                                hideProgressDialog()
                            },
                            Consumer { error: Throwable ->
                                Log.e("ASD_", "Unshare> error= $error")
                                hideProgressDialog()
                                AppUtils.showToast(
                                    ErrorMapper.getInstance().getErrorMessage(ErrorMapper.ErrorType.COMMON, error)
                                )
                            }
                        )
                }

                override fun onCancel() {}
            })
    }

    /**
     * With write permission the folder picker opens directly. Otherwise the host activity requests
     * it, and on grant the photo library is refreshed and the picker opens. The items travel in
     * the intent and come back in the result for onActivityResult.
     */
    private fun pickSaveLocation(list: ArrayList<FileItem>?) {
        if (PermissionUtils.hasPermission(
                requireContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            val intent = Intent(context, SelectLocalFolderActivity::class.java)
            intent.putExtra("EXTRA_SOURCE_FILES", list as Serializable)
            startActivityForResult(intent, SAVE_LOCATION_REQUEST)
        } else {
            val context = requireContext()
            val requester: PermissionUtils.PermissionRequester = requireActivity() as BaseActivity
            val resultListener = object : PermissionUtils.PermissionResultListener {
                override fun onPermissionsReqResult(
                    allGranted: Boolean,
                    permissions: Array<String>
                ) {
                    if (allGranted) {
                        PhotoManager.getLibrary().refresh()
                        val intent =
                            Intent(this@BaseFilesFrg.context, SelectLocalFolderActivity::class.java)
                        intent.putExtra("EXTRA_SOURCE_FILES", list as Serializable)
                        startActivityForResult(intent, SAVE_LOCATION_REQUEST)
                    }
                }
            }
            val message = String.format(
                getString(R.string.permissions__denied__saveOnSd),
                getString(R.string.app__name)
            )
            PermissionHelper.request(
                context,
                requester,
                resultListener,
                false,
                message
            )
        }
    }

    /**
     * The picker gets a "copy here" button label and the items to copy, which it hands back with
     * the chosen folder.
     */
    private fun pickCopyDestination(fileItems: ArrayList<FileItem>?) {
        val intent = Intent(context, SelectCloudFolderActivity::class.java)
        intent.putExtra(
            "EXTRA_BUTTON_TEXT",
            getString(R.string.files__action__copyHere)
        )
        intent.putExtra("EXTRA_SOURCE_FILES", fileItems as Serializable)
        startActivityForResult(intent, COPY_DEST_FOLDER_REQUEST)
    }

    /**
     * The items go to the picker and come back with the chosen folder in the result.
     */
    private fun pickMoveDestination(list: ArrayList<FileItem>?) {
        val intent = Intent(context, SelectCloudFolderActivity::class.java)
        intent.putExtra("EXTRA_SOURCE_FILES", list as Serializable)
        startActivityForResult(intent, MOVE_DEST_FOLDER_REQUEST)
    }

    /**
     * An empty destination does nothing. Items are copied one at a time, and the first failure
     * stops the rest and shows a copy-specific toast.
     */
    private fun copyItems(destinationPath: String, items: List<FileItem>) {
        if (destinationPath.isEmpty()) return

        Flowable.fromIterable(items)
            .a(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog(getString(R.string.common__progress__copying)) }
            .c()
            .flatMapCompletable(
                Function<FileItem, CompletableSource> { item ->
                    FileManager.operations.copy(item, destinationPath).ignoreElement()
                },
                false, 1
            )
            .a(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error: Throwable ->
                    Log.e("ASD_", "MoveAction> error= $error")
                    hideProgressDialog()
                    AppUtils.showToast(
                        ErrorMapper.getInstance().getErrorMessage(ErrorMapper.ErrorType.COPY, error)
                    )
                },
                onComplete = {
                    hideProgressDialog()
                }
            )
    }

    /**
     * An empty destination does nothing. Items are moved one at a time, and the first failure
     * stops the rest and shows a move-specific toast.
     */
    private fun moveItems(destinationPath: String, items: List<FileItem>) {
        if (destinationPath.isEmpty()) return

        Flowable.fromIterable(items)
            .a(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog(getString(R.string.common__progress__moving)) }
            .c()
            .flatMapCompletable(
                Function<FileItem, CompletableSource> { item ->
                    FileManager.operations.move(item, destinationPath).ignoreElement()
                },
                false, 1
            )
            .a(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error: Throwable ->
                    Log.e("BaseFilesFrg", "MoveAction> error= $error")
                    hideProgressDialog()
                    AppUtils.showToast(
                        ErrorMapper.getInstance().getErrorMessage(ErrorMapper.ErrorType.MOVE, error)
                    )
                },
                onComplete = {
                    hideProgressDialog()
                }
            )
    }

    /**
     * Routes each picker result by request code. Move and copy need both a connection and
     * RESULT_OK. The analytics event for offline selection is logged before those checks, so it is
     * logged even for a cancelled picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            MOVE_DEST_FOLDER_REQUEST -> {
                if (AppUtils.checkConnection(activity) && resultCode == Activity.RESULT_OK) {
                    val folder = data?.extras?.get("EXTRA_FOLDER_PATH") as? String
                    val items =
                        data?.extras?.getSerializable("EXTRA_SOURCE_FILES") as? ArrayList<FileItem>
                    if (folder != null && items != null)
                        moveItems(folder, items)
                }
            }
            COPY_DEST_FOLDER_REQUEST -> {
                if (!AppUtils.checkConnection(activity) || resultCode != Activity.RESULT_OK) return
                val folder = data?.extras?.get(
                    "EXTRA_FOLDER_PATH"
                ) as? String
                val items =
                    data?.extras?.getSerializable("EXTRA_SOURCE_FILES") as? ArrayList<FileItem>
                if (folder != null && items != null)
                    copyItems(folder, items)
            }
            SELECT_CLOUD_FILES_REQUEST -> {
                Analytics.logEvent("files_file_offline", null)
                if (!AppUtils.checkConnection(activity) || resultCode != Activity.RESULT_OK) return
                val items =
                    data?.extras?.getSerializable("RESULT_FILES_PATHS") as? ArrayList<FileItem>
                items?.forEach {
                    // Only items that are not yet available offline are requested, so items
                    // already marked are not requested again.
                    if (it.offlineStatus == FileItem.OfflineStatus.UNAVAILABLE)
                        FileManager.offline.makeAvailableOffline(it)
                }
            }
            SELECT_FILES_REQUEST -> {
                if (resultCode == Activity.RESULT_OK && AppUtils.checkConnection(activity)) {
                    try {
                        val list: ArrayList<String>? = data?.getStringArrayListExtra("ids")
                        var hasError = false
                        if (list != null) {
                            for (item in list) {
                                try {
                                    // Each chosen local path is uploaded into the current folder
                                    // with the UPDATE conflict policy. A missing file sets the
                                    // error flag and the loop goes on to the next one.
                                    FileManager.uploader.upload(
                                        item,
                                        currentPath,
                                        FileUploader.ConflictPolicy.UPDATE
                                    )
                                } catch (ex: FileNotFoundException) {
                                    hasError = true
                                }

                            }
                        }
                        if (list != null && activity != null) {
                            // One missing file out of one gives the "file not found" toast;
                            // missing files among several give "some files not found".
                            if (hasError && list.size == 1)
                                AppUtils.showToastRes(R.string.files__error__fileNotFound)
                            else if (hasError)
                                AppUtils.showToastRes(R.string.files__error__someFilesNotFound)
                        }
                    } catch (ex: Exception) {
                        Log.e("BaseFilesFrg", "selection for upload is null!")
                    }
                }
            }
            SAVE_LOCATION_REQUEST -> {
                // The result code is not checked here; items with a local copy are saved without a
                // connection, and the others only when one is available.
                val folder = data?.extras?.get("EXTRA_FOLDER_PATH") as? String
                val items =
                    data?.extras?.getSerializable("EXTRA_SOURCE_FILES") as? ArrayList<FileItem>

                if (folder != null && items != null) {
                    items.forEach {
                        if (!it.localPath.isNullOrEmpty()) {
                            FileManager.downloader.saveTo(
                                it,
                                folder
                            )
                        } else {
                            if (AppUtils.checkConnection(activity))
                                FileManager.downloader.saveTo(
                                    it,
                                    folder
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the source type first, because updateAdapterMode, the toolbar config, the home
     * navigation, the floating menu and loadFiles all read it.
     */
    private fun setSearchMode(enabled: Boolean) {
        sourceType = if (enabled) SourceType.SEARCH else if (this is FilesOfflineFrg) SourceType.OFFLINE else SourceType.CLOUD

        if (!enabled) {
            UIUtils.hideKeyboard(activity)
        }

        updateAdapterMode()
        // In search mode getToolbarConfig also builds the search bar and focuses it.
        baseActivity.applyToolbarConfig(getToolbarConfig(), true)
        notifyHomeFragment(!enabled)

        UIUtils.setVisibility(fabMenu_, if (enabled) View.GONE else View.VISIBLE)
        loadFiles()
    }

    private fun updateAdapterMode() {
        adapter!!.setNonCloudMode(sourceType != SourceType.CLOUD)
    }

    /**
     * Offline gets a fixed title, and search gets the search style with the search bar as custom
     * view. Cloud gets an expandable header titled after the last breadcrumb, or the default title
     * at the root.
     */
    override fun getToolbarConfig(): ToolbarConfig {
        val config = ToolbarConfig(null, false)
        config.displayMode = 2
        when (sourceType) {
            SourceType.OFFLINE -> {
                config.titleRes = R.string.files__offlineModeHeader__title
            }
            SourceType.SEARCH -> {
                config.style = AppConfig.SEARCH_TOOLBAR_STYLE
                config.titleRes = R.string.sidemenu__item__search
                setupSearchBar()
                config.customView = searchView
            }
            else -> {
                config.titleRes = 0
                config.title = if (folderStack.size == 0) resources.getString(R.string.files__title)
                else UploadStarter.getFolderTitle(requireContext(), folderStack[folderStack.size - 1].name!!)
                config.isExpandable = true
                setupExpandableHeader(getBottomNavigation() as View)
            }
        }
        return config
    }

    /**
     * The search bar is inflated once and reused. Each text change stores the query, refreshes the
     * menu so the clear item can appear, and pushes the query into searchSubject. Every entry
     * focuses the field and shows the keyboard, pushing a non-empty query again.
     */
    private fun setupSearchBar() {
        if (searchEdit == null) {
            val activity: Context? = activity
            searchView = LayoutInflater
                .from(activity ?: Connection.getAppContext())
                .inflate(R.layout.inc_action_bar_search, null)
            searchEdit = searchView!!.findViewById<View>(R.id.search_edit) as EditText
            searchEdit!!.setHint(R.string.files__search__inputQueryHint)
            searchEdit!!.setText(searchQuery)
            // Puts the cursor after any restored text.
            searchEdit!!.setSelection(if (searchQuery != null) searchQuery!!.length else 0)
            searchEdit!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    searchQuery = s.toString()
                    this@BaseFilesFrg.activity?.invalidateOptionsMenu()
                    searchSubject.onNext(searchQuery!!)
                }
            })
        }
        searchEdit!!.requestFocus()
        UIUtils.showKeyboard(activity, searchEdit)
        if (searchQuery!!.isNotEmpty()) {
            searchSubject.onNext(searchQuery.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Clears the stored query and the field, then pushes "" so the search results follow
            // the cleared text.
            R.id.menu_clear -> {
                searchQuery = ""
                searchEdit?.setText("")
                searchSubject.onNext(searchQuery!!)
                return true
            }
            R.id.menu_search -> {
                setSearchMode(true)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The clear item shows only in search mode with a non-empty query; sort and search are hidden
     * while in search mode.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val isMenuClearVisible = (sourceType == SourceType.SEARCH
                && !searchQuery.isNullOrEmpty())
        UIUtils.setMenuItemVisible(menu, R.id.menu_clear, isMenuClearVisible)
        UIUtils.setMenuItemVisible(
            menu,
            R.id.menu_sort,
            sourceType != SourceType.SEARCH
        )
        UIUtils.setMenuItemVisible(
            menu,
            R.id.menu_search,
            sourceType != SourceType.SEARCH
        )
    }

    /**
     * The hierarchy listener is registered before the folder widget is added, so adding it runs
     * onChildViewAdded, which wires the breadcrumb list and the collapse listener. Dragging the
     * app bar is disabled.
     */
    fun setupExpandableHeader(bottomView: View?) {
        getExpandableView()?.setOnHierarchyChangeListener(object :
            ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Forces a new measurement of the collapse distance for the newly added widget.
                appBarRange = 0f
                if (offsetListener != null) {
                    getAppBarLayout()?.removeOnOffsetChangedListener(offsetListener)
                    offsetListener = null
                }

                // Fades the folder path widget and moves the bottom view while the app bar collapses
                offsetListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
                    if (appBarRange == 0f) {
                        // The range is the expandable view's height minus the height of its first
                        // child. For example, 200 minus 120 gives 80; an offset of -40 then sets
                        // list alpha to 1 - 40 × 1.5 / 80 = 0.25 and moves the bottom view by -40.
                        val fullHeight =
                            (getExpandableView()?.layoutParams as CollapsingToolbarLayout.LayoutParams).height
                        val baseHeight =
                            (getExpandableView()?.getChildAt(0)?.layoutParams as LinearLayoutCompat.LayoutParams).height
                        appBarRange = (fullHeight - baseHeight).toFloat()
                    }

                    getRecyclerView()?.alpha = 1f - abs(offset) * 1.5f / appBarRange
                    bottomView?.translationY = -(appBarRange - abs(offset))
                }

                getAppBarLayout()?.addOnOffsetChangedListener(offsetListener)

                val layoutManager =
                    LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                val dividerItemDecoration =
                    FolderSeparatorDecoration(
                        context!!,
                        R.drawable.ic_current_folder_widget_separator
                    )

                getRecyclerView()?.setLayoutManager(layoutManager)
                getRecyclerView()?.addItemDecoration(dividerItemDecoration)

                val clickListener = object : SelectionController.Listener {
                    override fun onItemClick(view: View, position: Int, item: Any?, metadata: Any?) {
                        openFolder(item as FolderData)
                    }

                    override fun onSelectionModeChanged(listIsActive: Boolean) {}

                    override fun onItemSelectionChanged(
                        select: Boolean,
                        view: View,
                        position: Int,
                        item: Any?,
                        metadata: Any?
                    ) {
                    }
                }

                // Tapping a breadcrumb opens that folder through openFolder.
                folderAdapter.selectionController = SelectionController(clickListener, folderAdapter)
                getRecyclerView()?.setAdapter(folderAdapter)
                // Fills the new breadcrumb list for the current path straight away.
                updateFolderStack(currentPath)
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        val layoutParams = getAppBarLayout()?.layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutBehavior = layoutParams.behavior as AppBarLayoutBehavior
        appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })

        // A second child is the widget added by an earlier call; it is removed so only one folder
        // widget exists.
        if (getExpandableView()?.childCount == 2) getExpandableView()?.removeViewAt(1)
        getExpandableView()?.addView(layoutInflater.inflate(R.layout.current_folder_widget, null))
    }

    /**
     * Sets the path, which rebuilds the breadcrumbs, and reloads the list. The breadcrumb entries
     * built by updateFolderStack always carry a non-null path.
     */
    fun openFolder(folderData: FolderData) {
        val s = folderData.path!!

        currentPath = s

        loadFiles()
    }

    // Rebuilds the breadcrumb list: root entry followed by one entry per path segment
    private fun updateFolderStack(path: String) {
        // Counts the slashes to size the stack: one root entry plus one entry per slash.
        var slashesCount = 0
        path.forEach {
            if (it == '/') slashesCount++
        }

        folderStack.clear()

        if (path.length > 1) {

            val rootFd = FolderData(resources.getString(R.string.sidemenu__item__files), "/")
            folderStack.add(rootFd)

            for (i in 1..slashesCount) {
                folderStack.add(FolderData(null, null))
            }

            // Fills the entries from the end. For "/Docs/Work" the two slashes give three entries;
            // the first pass stores ("Work", "/Docs/Work") at index 2, the second stores ("Docs",
            // "/Docs") at index 1, and an empty remainder ends the loop.
            var s = path
            var i = slashesCount
            while (s.length > 1) {
                val slashIndex = s.lastIndexOf('/')
                val folderName = s.substring(slashIndex + 1, s.length)
                folderStack[i] = FolderData(folderName, s)
                s = path.substring(0, slashIndex)
                i--
            }
        }
        folderAdapter.setItems(folderStack)
        getRecyclerView()?.a(folderAdapter.itemCount - 1)

        // At the root the app bar is collapsed and its scrolling disabled after the next layout
        // pass, and FilesFrg shows the default title.
        if (folderStack.size == 0) {
            getAppBarLayout()?.post {
                getAppBarLayout()?.setExpanded(false)
                getAppBarBehavior()?.setScrollEnabled(false)
            }
            if (this is FilesFrg) getTitleView()?.setText(this.resources.getText(R.string.files__title))
        } else {
            // Below the root the app bar can scroll and is expanded, and FilesFrg shows the last
            // breadcrumb's name as its title.
            getAppBarBehavior()?.setScrollEnabled(true)

            getAppBarLayout()?.setExpanded(true)

            if (this is FilesFrg) getTitleView()?.apply {
                setText(UploadStarter.getFolderTitle(requireContext(), folderStack[folderStack.size - 1].name!!))
            }
        }
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the list, once a search bar has been
     * created.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchEdit != null)
                UIUtils.hideKeyboard(activity)
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    open fun onRefreshRequested() {}

    /**
     * Read once in initViews to set whether pull to refresh starts enabled.
     */
    open fun isRefreshEnabled(): Boolean {
        return true
    }
}

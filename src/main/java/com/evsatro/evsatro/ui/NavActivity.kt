/*
 * Acts as the app's main shell: it hosts a bottom tab bar bound to a NavController and turns
 * incoming intents, links, pushes and app-wide events into tab switches and nested navigation.
 * Every helper named navigateTo* works the same way. It compares Prefs.getSelectedTab() with
 * tabIndexOf of its tab, then either navigates inside the visible tab with navigateToNestedDest or
 * switches tab through selectTab. selectTab queues a SelectNavItemRunnable and then
 * openStoredTabRoute on the bottom nav's message queue, so the route stored in the view model
 * opens only after the tab switch has run. onCreate must assign controller and set the graph
 * before onResume attaches the destination listener, and it docks the audio player above the tabs.
 */
package com.evsatro.evsatro.ui

import app.auth.listeners.AnalyticsHolder
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.databinding.ActivityNavigationBinding
import com.evsatro.evsatro.databinding.DialogMessageBinding
import com.evsatro.evsatro.tool.AppUtils.isNetworkAvailable
import com.evsatro.evsatro.tool.AppUtils.logError
import com.evsatro.evsatro.tool.AppUtils.logInfo
import com.evsatro.evsatro.tool.AppUtils.logWarning
import com.evsatro.evsatro.tool.createShareChooser
import com.evsatro.evsatro.ui.files.audio.AudioPlayerUiState
import com.evsatro.evsatro.ui.utils.collectLatestWhenStarted
import com.evsatro.evsatro.ui.utils.isDarkTheme
import com.evsatro.evsatro.ui.utils.dismissIfShowing
import com.evsatro.evsatro.ui.utils.dpToPx
import com.evsatro.evsatro.ui.utils.ensureLoggedIn
import com.evsatro.evsatro.ui.utils.getFileUri
import com.evsatro.evsatro.ui.utils.isAlive
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.ui.utils.visibleFragment
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor
import com.evsatro.evsatro.notifications.backup.BackupNotifications
import app.support2.OneShotValue
import core.OpenFileContract
import core.PickFilesContract
import app.ui.widget.DialogHolder
import events.AppAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.events.NavDestinationListener
import app.ui.events.ResetState
import app.ui.events.SelectNavItemRunnable
import app.ui.events.UiState
import services.ServiceRegistry
import websocket.WebSocketManager
import java.io.File
import java.io.IOException
import java.net.UnknownHostException

/**
 * Overrides ActivityBase's hooks for received intents and the pin lock, and reads its pinLockShown
 * and isPinLockRequired in onStart and onStop.
 */
class NavActivity : ActivityBase() {

    companion object {
        private const val TAG = "NavActivity"

        /**
         * Index under which a bottom tab is stored as the selected tab (the order onCreate reads
         * back: files 4, more 5, wallet 6, family 7, photos 3); -1 for a destination that is no
         * tab.
         */
        @JvmStatic
        fun tabIndexOf(@IdRes destinationId: Int): Int = when (destinationId) {
            // Example: tabIndexOf(R.id.navigation_files) is 4, so navigateToFiles compares the
            // stored tab with 4 to choose between a nested route and a tab switch.
            R.id.navigation_photos -> 3
            R.id.navigation_files -> 4
            R.id.navigation_more -> 5
            R.id.navigation_document_wallet -> 6
            R.id.navigation_family -> 7
            else -> -1
        }
    }

    /**
     * Assigned in onCreate from the NavHostFragment. handleLinks checks isInitialized to tell
     * whether onCreate has already run, and onResume and onPause use it for the listener.
     */
    lateinit var controller: NavController

    var dialogHolder: DialogHolder? = null

    /**
     * Scoped to this activity. It carries the pending tab route (mode, position, arguments), the
     * route options that navigateToNestedDest clears, the photos and family sub-tab choices, and
     * the one-shot events that the collectors read.
     */
    val viewModel: NavActivityVM by viewModels()
    /**
     * Binds activity_navigation, so it can only be read after setContentView in onCreate.
     */
    val vb by viewBinding(ActivityNavigationBinding::bind)

    /**
     * Lazy lookups resolve on first use, which comes from the player event collectors after the
     * layout has been set.
     */
    private val _smallPlayer by lazy { findViewById<View>(R.id.audioPlayerSmallLayout) }
    private val _fullPlayer by lazy { findViewById<View>(R.id.audioPlayerFullLayout) }
    private val _audioPlayerView by lazy { findViewById<View>(R.id.audioPlayerView) }

    /**
     * Assumes the bottom nav's CoordinatorLayout params carry a BottomNavigationBehavior; any
     * other behavior throws ClassCastException on first access.
     */
    @Suppress("UNCHECKED_CAST")
    private val _bottomNavBehavior by lazy {
        ((vb.bottomNavView.layoutParams as CoordinatorLayout.LayoutParams).behavior
                as BottomNavigationBehavior<View>)
    }

    /**
     * 56dp is converted to pixels once and applied as the navigation host's bottom padding while
     * the player is shown.
     */
    private val bottomPadding = 56.dpToPx()

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. A null or empty pick is ignored; otherwise the picked Uris are queued for upload.
     */
    val pickFilesLauncher =
        registerForActivityResult(PickFilesContract()) { uris ->
            if (!uris.isNullOrEmpty()) App.instance.addForUpload(uris)
        }
    /**
     * When the external viewer returns, App checks whether the opened file changed, using the
     * path, modification time and folder that openFile saved in prefs.
     */
    private val openFileLauncher =
        registerForActivityResult(OpenFileContract()) {
            App.instance.checkOpenedFileChanged()
        }

    /**
     * Attached only between onResume and onPause.
     */
    private val destinationChangedListener = NavDestinationListener(this)

    /**
     * Does nothing while the photos wizard event still holds content, or when
     * "wizard_photos_shown" is stored as false.
     */
    private fun navigateToPhotosHome() {
        logInfo(TAG, "navigateToPhotosHome")
        if (App.instance.photosWizardEvent.value.content != null) {
            return
        }
        // A missing key reads as true, so an install that never wrote the flag is treated as
        // having seen the wizard.
        val wizShown = Prefs.sharedPreferences.getBoolean("wizard_photos_shown", true)
        if (!wizShown) return
        if (Prefs.getSelectedTab() == tabIndexOf(R.id.navigation_photos)) {
            navigateToNestedDest(
                id = R.id.photos,
                childId = R.id.menu_photos
            )
        } else {
            selectTab(
                tabId = R.id.navigation_photos,
                navigateToId = R.id.photos,
                navigationBlockId = R.id.menu_photos
            )
        }
    }

    /**
     * Marks the files wizard as shown and stores the screen id before the login check, so both
     * values are kept even when it returns early.
     */
    fun navigateToFiles(id: Int) {
        logInfo(TAG, "navigateToFiles")
        Prefs.setWizardFilesShown(true)
        App.currentFilesScreenId.value = id
        if (!ensureLoggedIn()) return

        if (Prefs.getSelectedTab() == tabIndexOf(R.id.navigation_files)) {
            navigateToNestedDest(
                id = R.id.files,
                childId = R.id.menu_files
            )
        } else {
            selectTab(
                tabId = R.id.navigation_files,
                navigateToId = R.id.files,
                navigationBlockId = R.id.menu_files
            )
        }
    }

    /**
     * Reuses the photos destination ids, but inside the family tab.
     */
    private fun navigateToFamilyPhotos() {
        logInfo(TAG, "navigateToFamilyPhotos")
        if (Prefs.getSelectedTab() == tabIndexOf(R.id.navigation_family)) {
            navigateToNestedDest(
                id = R.id.photos,
                childId = R.id.menu_photos
            )
        } else {
            selectTab(
                tabId = R.id.navigation_family,
                navigateToId = R.id.photos,
                navigationBlockId = R.id.menu_photos
            )
        }
    }

    fun navigateToMoreHome() {
        logInfo(TAG, "navigateToMoreHome")
        if (Prefs.getSelectedTab() == tabIndexOf(R.id.navigation_more)) {
            navigateToNestedDest(
                id = R.id.more,
                childId = R.id.menu_more
            )
        } else {
            selectTab(
                tabId = R.id.navigation_more,
                navigateToId = R.id.more,
                navigationBlockId = R.id.menu_more
            )
        }
    }

    /**
     * If the wallet tab is already selected, no nested route is opened. Otherwise it switches tab
     * with the default navigateToId of 0.
     */
    private fun navigateToDocumentWallet() {
        logInfo(TAG, "navigateToDocumentWallet")
        if (Prefs.getSelectedTab() == tabIndexOf(R.id.navigation_document_wallet)) return
        selectTab(
            tabId = R.id.navigation_document_wallet,
        )
    }

    /**
     * Navigates inside the tab that is currently visible. It finds the NavController of the
     * visible fragment's FragmentContainerView, which is the tab's own host. If that view is
     * missing or of another type, nothing happens, and any exception is logged and swallowed.
     */
    fun navigateToNestedDest(
        @IdRes id: Int,
        @IdRes childId: Int = -1,
        bundle: Bundle? = null,
    ) {
        try {
            // Clears the route options held in the view model before this navigation, so values
            // from an earlier route are not left behind.
            viewModel.routeToPopUpTo = -1
            viewModel.routePopUpToIncluded = 0
            viewModel.routeBlockOptions = null

            val options =
                navOptions {
                    // Pops the tab's stack back to main_nav_graph without saving it, keeping that
                    // graph itself. launchSingleTop prevents a second copy of the same destination
                    // on top.
                    popUpTo(R.id.main_nav_graph) {
                        saveState = false
                        inclusive = false
                    }
                    launchSingleTop = true
                }
            (supportFragmentManager.visibleFragment()?.view as? FragmentContainerView)?.findNavController()
                ?.let { navController ->
                    // Skip navigation when the destination or its child is already shown
                    if ((navController.currentDestination?.id != id) &&
                        (navController.currentDestination?.id != childId)
                    ) {
                        // Example: when navigateToFiles is called while menu_files is current,
                        // both ids differ from id=files except childId, so no navigation happens.
                        navController.navigate(id, bundle, options)
                    }
                }
        } catch (e: Throwable) {
            logError(TAG, "Can't navigate to nested destination, probably wrong tab selected", null)
        }
    }

    /**
     * Both runnables go on the bottom nav's queue. They therefore run in order, after the current
     * message and once the view is attached. The defaults mean no nested route (0) and no block id
     * (-1).
     */
    fun selectTab(
        @IdRes tabId: Int,
        @IdRes navigateToId: Int = 0,
        @IdRes navigationBlockId: Int = -1,
        bundle: Bundle? = null,
    ) {
        logWarning("CL-18267", "selectTab tabId = $tabId", null)
        vb.bottomNavView.post(
            SelectNavItemRunnable(
                this,
                tabId,
                navigationBlockId,
                navigateToId,
                bundle
            )
        )
        // Queued behind the tab switch: the destination it stored is opened inside the new tab.
        vb.bottomNavView.post { openStoredTabRoute() }
    }

    /**
     * Reads the stored route: mode is the destination id, position the child id and arguments the
     * bundle. A mode of 0 means nothing is stored. The fields are reset before navigating, so a
     * later call cannot replay the same route.
     */
    private fun openStoredTabRoute() {
        val navigateToId = viewModel.mode
        if (navigateToId == 0) return
        val childId = viewModel.position
        val bundle = viewModel.arguments
        viewModel.mode = 0
        viewModel.position = -1
        viewModel.arguments = null
        navigateToNestedDest(navigateToId, childId, bundle)
    }

    /**
     * Does nothing at all once the activity is no longer alive, not even logging. An
     * UnknownHostException, or any error while no network is available, shows the no-connection
     * toast; other errors show the generic failure toast.
     */
    fun handleError(e: Throwable) {
        if (isAlive()) {
            if ((e is UnknownHostException) || !isNetworkAvailable()) {
                ToastHelper.showNoConnection(this)
            } else {
                ToastHelper.showErrorWithDefaults(
                    this,
                    getString(R.string.tst_operation_has_failed),
                    getString(R.string.err_try_again_later)
                )
            }
            DialogHelper.dismissCurrentDialog()
            App.logError(e, e.toString(), TAG, report = true)
        }
    }

    /**
     * Hides the containerBlock that onStart and onStop show according to the pin lock state.
     */
    override fun clearPinLockShown() {
        vb.containerBlock.setVisible(false)
    }

    /**
     * Sorts intents into four cases: shared links while signed out, VIEW links, SEND or
     * SEND_MULTIPLE uploads, GET_CONTENT picks, and for anything else the backup notification
     * extras.
     */
    override fun onIntentReceived(intent: Intent) {
        logInfo(TAG, "parse intent i = $intent")
        if (intent == null) return
        // Shared links open in the browser while nobody is signed in
        if ((intent.action == Intent.ACTION_VIEW) &&
            intent.data?.let { uri ->
                (uri.scheme == "https") &&
                        uri.pathSegments.isNotEmpty() &&
                        uri.pathSegments.contains("links") &&
                        Prefs.getAuthToken().isNullOrBlank()
            }
                ?: false
        ) {
            // Rebuilds a VIEW intent with the same data. NEW_TASK is needed because this
            // activity's task is removed just before the chooser starts.
            val intent2 = Intent(Intent.ACTION_VIEW, intent.data).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The task is finished first; the chooser starts only if createShareChooser returns
            // one.
            finishAndRemoveTask()
            createShareChooser(this, intent2)?.let { startActivity(it) }
            return
        }
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                handleLinks(intent)
            }

            Intent.ACTION_SEND,
            Intent.ACTION_SEND_MULTIPLE -> {
                // For SEND the Uri is looked up in this order: the intent data, then the
                // parcelable EXTRA_STREAM, then the raw extra, where a String is taken as a file
                // path. If none is found the list is empty.
                val extras = intent.extras
                val uris: List<Uri> =
                    when (intent.action) {
                        Intent.ACTION_SEND -> {
                            (intent.data
                                ?: intent.getParcelableExtra(Intent.EXTRA_STREAM)
                                ?: extras?.get(Intent.EXTRA_STREAM)?.let { target ->
                                    when (target) {
                                        is Uri -> target
                                        is String -> Uri.fromFile(File(target))
                                        else -> null
                                    }
                                })?.let { uri ->
                                listOf(uri)
                            } ?: emptyList()
                        }

                        // For SEND_MULTIPLE a non-empty parcelable list wins. Otherwise string
                        // paths are read from a String array, and only if that gave nothing, from
                        // a String ArrayList.
                        Intent.ACTION_SEND_MULTIPLE -> {
                            val streamUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                            if (streamUris != null && streamUris.size > 0) {
                                streamUris
                            } else {
                                arrayListOf<Uri>().apply {
                                    if (extras != null) {
                                        extras.getStringArray(Intent.EXTRA_STREAM)?.forEach { uriString ->
                                            add(Uri.fromFile(File(uriString)))
                                        }
                                    }
                                    if (isEmpty()) {
                                        if (extras != null) {
                                            extras.getStringArrayList(Intent.EXTRA_STREAM)
                                                ?.forEach { uriString ->
                                                    add(Uri.fromFile(File(uriString)))
                                                }
                                        }
                                    }
                                }
                            }
                        }

                        else -> emptyList()
                    }
                navigateToUploadFiles(uris.filterNot { isInAppDataDir(it) })
            }

            Intent.ACTION_GET_CONTENT -> {
                navigateToSelectFiles()
            }

            else -> {
                // A contacts backup prompt's tap (BackupNotificationReceiver): settings, or contacts
                if (ensureLoggedIn()) {
                    // When both extras are true, settings wins because it is checked first.
                    if (intent.getBooleanExtra("extra_settings", false)) selectTab(R.id.navigation_more, R.id.moreSettingsFragment)
                    else if (intent.getBooleanExtra("extra_contacts", false)) selectTab(R.id.navigation_more, R.id.navigation_contacts)
                }
            }
        }
    }

    /**
     * Opens the in-app screen for an https VIEW link, chosen by the link's path after the host.
     * Sign-in is requested for every https link.
     */
    fun handleLinks(intent: Intent) {
        fun resetAndRun(action: () -> Unit) {
            // If the wallet documents screen was opened, it is popped before the new action runs.
            if (viewModel.openWalletDocuments) {
                viewModel.openWalletDocuments = false
                controller.popBackStack()
            }
            action()
        }

        // Drops the action when no auth token is stored; view-model fields set before the call
        // stay set. Before onCreate has assigned controller, the action waits until the lifecycle
        // reaches STARTED.
        fun runOnStart(action: () -> Unit) {
            val token = Prefs.getAuthToken()
            if (token.isNullOrBlank()) return
            if (::controller.isInitialized) {
                resetAndRun(action)
            } else {
                lifecycleScope.launch {
                    lifecycle.withStarted {
                        resetAndRun(action)
                    }
                }
            }
        }

        intent.data?.let { uri ->
            if (uri.scheme == "https") {
                // The sign-in link sets the balance flag, logs the login tap and asks for sign-in,
                // then stops.
                if (uri.toString().contains("https://portal.example/ssoopen")) {
                    viewModel.isNavigateToBalanceScreen = true
                    AnalyticsHolder.INSTANCE.logEvent(AppAnalytics.TAP_LOGIN_BUTTON, null)
                    ensureLoggedIn()
                    return
                }
                // Becomes false only for a path that matches no branch; that case falls through to
                // the second ensureLoggedIn below.
                var legitIntent = true
                if (!uri.toString().isBlank()) {
                    if (!uri.host.isNullOrBlank()) {
                        // The link is everything after the host, query included, so exact-match
                        // branches such as "/files" only match when there is no query.
                        val link: String = uri.toString().substringAfter(uri.host!!)
                        logInfo(TAG, "link = $link")
                        viewModel.isNavigateToBalanceScreen = false
                        // The first matching branch wins, so the narrower paths come first. The
                        // places and seasons album paths are tested before "/photos/albums/", and
                        // "/links/fs/" before "/links/". Example: a path of
                        // /photos/albums/places/123 picks the places branch and stores 123 as the
                        // album id.
                        when {
                            link == "/files" -> {
                                App.currentFolderPath.value = ""
                                runOnStart {
                                    navigateToFiles(0)
                                }
                            }

                            link == "/documents" -> {
                                viewModel.walletDocumentsEvent.value = OneShotValue(true)
                                runOnStart {
                                    navigateToDocumentWallet()
                                }
                            }

                            link == "/contacts" -> {
                                runOnStart {
                                    ensureLoggedIn()
                                }
                            }

                            link == "/settings" -> {
                                runOnStart {
                                    navigateToMoreHome()
                                }
                            }

                            // Has no runOnStart: it only raises the balance-screen flag in the
                            // view model and in App.
                            link == "/plans" || link == "/subscriptions" -> {
                                viewModel.isNavigateToBalanceScreen = true
                                App.instance.setNavigateToBalanceScreen(true)
                            }

                            link == "/photos" -> {
                                viewModel.photosTab.value = 1
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link == "/photos/albums" -> {
                                viewModel.photosTab.value = 2
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link == "/photos/favorites" -> {
                                viewModel.photosTab.value = 1
                                viewModel.navigateToTop.value = OneShotValue(true)
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            // Publishes the full invite link as a one-shot value; onCreate's
                            // familyInviteLink collector picks it up.
                            link.contains("/invite?fchash=") -> {
                                viewModel.familyTab.value = 1
                                val app = App.instance
                                val inviteLink = uri.toString()
                                app.prepareFamilyInvite()
                                app.familyInviteLink.value = OneShotValue(inviteLink)
                            }

                            link.contains("/photos/albums/places/") -> {
                                viewModel.photosTab.value = 2
                                viewModel.albumId.value = OneShotValue(uri.lastPathSegment)
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link.contains("/photos/albums/seasons/") -> {
                                viewModel.photosTab.value = 2
                                viewModel.albumId.value = OneShotValue(uri.lastPathSegment)
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link.contains("/photos/albums/") -> {
                                viewModel.photosTab.value = 2
                                viewModel.albumId.value = OneShotValue(uri.lastPathSegment)
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link == "/photos/shared-by-me" -> {
                                viewModel.photosTab.value = 0
                                viewModel.showSharedByMeAlbums.value = OneShotValue(true)
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link == "/photos/shared-with-me" -> {
                                viewModel.photosTab.value = 0
                                viewModel.showSharedWithMeAlbums.value = OneShotValue(true)
                                runOnStart {
                                    navigateToPhotosHome()
                                }
                            }

                            link == "/family/manage" -> {
                                runOnStart {
                                    ensureLoggedIn()
                                }
                            }

                            link == "/family/photos" -> {
                                viewModel.familyTab.value = 1
                                runOnStart {
                                    navigateToFamilyPhotos()
                                }
                            }

                            link == "/family/photos/albums" -> {
                                viewModel.familyTab.value = 2
                                runOnStart {
                                    navigateToFamilyPhotos()
                                }
                            }

                            // Resets the files screen and folder, posts ResetState, then fetches
                            // the shared file keyed by the last path segment. A null key does
                            // nothing.
                            link.startsWith("/links/fs/") -> {
                                App.currentFilesScreenId.value = 0
                                App.currentFolderPath.value = ""
                                val key = uri.lastPathSegment
                                viewModel.postNavEvent(OneShotValue(ResetState.INSTANCE))
                                runOnStart {
                                    key?.let { viewModel.fetchAndOpenSharedFile(true, it, "") }
                                }
                            }

                            link.startsWith("/links/") -> {
                                viewModel.photosTab.value = 0
                                val key = uri.lastPathSegment
                                viewModel.postNavEvent(OneShotValue(ResetState.INSTANCE))
                                runOnStart {
                                    key?.let { viewModel.fetchAndOpenSharedAlbum(it, null, true) }
                                }
                            }

                            else -> legitIntent = false
                        }
                        // Every matched link asks for sign-in and returns here.
                        ensureLoggedIn()
                        if (legitIntent) return
                    }
                }
                ensureLoggedIn()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // An intent with no action gets the login check before super.onCreate runs.
        if (intent.action == null)
            ensureLoggedIn()
        App.instance.processCounter = 0
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_navigation)
        // The keyboard neither resizes nor pans the window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        controller = navHostFragment.navController

        // The graph is inflated by hand so its start destination can be changed before setGraph.
        val graph = controller.navInflater.inflate(R.navigation.main_nav_graph2)

        // Maps the stored tab index back to a tab. Example: 6 with the wallet disabled becomes
        // photos, and 3 or any other value also becomes photos.
        val startDestId = when (Prefs.getSelectedTab()) {
            4 -> R.id.navigation_files
            5 -> R.id.navigation_more
            6 -> if (Prefs.sharedPreferences.getBoolean("enable_document_wallet", true)) {
                R.id.navigation_document_wallet
            } else {
                R.id.navigation_photos
            }

            7 -> R.id.navigation_family
            else -> R.id.navigation_photos
        }
        // A recreated shell (theme, language) keeps the graph's own start, photos, where its restored stack starts
        if (savedInstanceState == null) graph.setStartDestination(startDestId)
        controller.setGraph(graph, null)

        // Guards the menu removal so it happens at most once, whether from the stored flag or from
        // a later event of the wallet flow.
        var documentWalletRemoved = false
        if (!Prefs.sharedPreferences.getBoolean("enable_document_wallet", true)) {
            vb.bottomNavView.menu.removeItem(R.id.navigation_document_wallet)
            documentWalletRemoved = true
        }
        collectLatestWhenStarted(App.instance.documentWalletEnabled) { enabled ->
            if (!enabled && !documentWalletRemoved) {
                vb.bottomNavView.menu.removeItem(R.id.navigation_document_wallet)
                documentWalletRemoved = true
            }
        }

        // The empty listener makes clickBlocker consume taps, so they do not reach the views
        // beneath it.
        vb.clickBlocker.setOnClickListener { }

        vb.bottomNavView.setupWithNavController(controller)

        // Marks the start tab as checked after the bar has been bound to the controller.
        vb.bottomNavView.selectedItemId = startDestId
        // Reselecting a tab pops back to that tab's root destination (a tab's graph: its start).
        vb.bottomNavView.setOnItemReselectedListener { item ->
            controller.popBackStack((controller.graph.findNode(item.itemId) as? NavGraph)?.startDestinationId ?: item.itemId, false)
        }

        // Runs only on first creation, not on recreation: it notifies background services of the
        // network, checks the contacts backup, updates the backup prompts and starts the WebSocket
        // when a token exists.
        if (savedInstanceState == null) {
            ServiceRegistry.getService().notifyBackgroundServicesNetworkChanged(this)

            ContactManager.plannedBackupProcessor.checkNeedBackup()
            // Prompts for the backups that are off, as the first commit's preloader planned them on the way into the tabs
            BackupNotifications.update(
                Prefs.sharedPreferences.getBoolean("auto_upload", false),
                ContactManager.plannedBackupProcessor.backupFrequency != PlannedBackupProcessor.BackupFrequency.NONE,
            )

            val token = Prefs.getAuthToken()
            if (!token.isNullOrBlank()) {
                WebSocketManager.initialize(this)
            }
        }

        // Each of the following collectors runs only while the activity is started. They act on an
        // event's content and skip events whose content is null.
        collectLatestWhenStarted(App.instance.openFileEvent) { event ->
            event.content?.let { openFile(it) }
        }
        // Unlike the others, this one acts on null content; navigateToPhotosHome itself returns
        // while content is present.
        collectLatestWhenStarted(App.instance.photosWizardEvent) { event ->
            if (event.content == null) navigateToPhotosHome()
        }
        collectLatestWhenStarted(App.instance.filesNavigationEvent) { event ->
            event.content?.let { navigateToFiles(it) }
        }
        collectLatestWhenStarted(App.instance.moreNavigationEvent) { event ->
            event.content?.let { navigateToMoreHome() }
        }
        collectLatestWhenStarted(App.instance.playerHiddenEvent) { event ->
            event.content?.let { onAudioPlayerStateChanged(it) }
        }
        // The content is destructured into a playing flag and a collapsed flag.
        collectLatestWhenStarted(App.instance.playerShownEvent) { event ->
            event.content?.let { (playing, collapsed) -> onPlayPauseButtonChanged(playing, collapsed) }
        }
        collectLatestWhenStarted(App.instance.errorEvent) { event ->
            event.content?.let { handleError(it) }
        }
        collectLatestWhenStarted(viewModel.selectPhotosTab) { event ->
            event.content?.let {
                selectTab(
                    tabId = R.id.navigation_photos,
                    navigateToId = R.id.photos,
                    navigationBlockId = R.id.menu_photos
                )
            }
        }

        // Tapped pushes (MainActivity.handleIntent) open their screens as the matching links do
        collectLatestWhenStarted(App.instance.downloadEventReadOnly) { event ->
            if (event.consume(true) == true) {
                viewModel.walletDocumentsEvent.value = OneShotValue(true)
                navigateToDocumentWallet()
            }
        }
        // An empty node id opens the files root. Any other id has its ancestors fetched.
        collectLatestWhenStarted(App.instance.cleanerEventReadOnly) { event ->
            (event.consume(true) as? String)?.let { nodeId ->
                if (nodeId.isEmpty()) navigateToFiles(0) else viewModel.fetchFileAncestors(nodeId)
            }
        }
        collectLatestWhenStarted(App.instance.seasonAlbumEventReadOnly) { event ->
            (event.consume(true) as? String)?.let { viewModel.fetchAndOpenSharedAlbum(it, null, true) }
        }
        // A seasons push's album is opened by the photos home's albums page (AlbumsFragment)
        collectLatestWhenStarted(App.instance.sharedAlbumEventReadOnly) { event ->
            if (event.consume(false) != null) viewModel.photosTab.value = 2
        }

        // Records the current theme as a user property on each creation.
        AnalyticsHolder.INSTANCE.setUserProperty("s_color_theme", if (isDarkTheme(this)) "dark" else "light")

        // On Android 13 and later, notification permission is requested unless a rationale should
        // be shown. Request code 112 is matched again in onRequestPermissionsResult, and any
        // failure is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        112
                    )
                } catch (e: Throwable) {
                    logError(TAG, "requestPermissions error=$e", e)
                }
            }
        }
        // Every file-cache event is logged and handed to handleCacheStatus.
        collectLatestWhenStarted(App.filesManager.fileCache.getCacheSharedFlow()) { cacheEvent ->
            logInfo(TAG, "cache event $cacheEvent")
            handleCacheStatus(cacheEvent)
        }

        // Shared-link results (album, file, password and error states) posted by the view model
        @Suppress("UNCHECKED_CAST")
        collectLatestWhenStarted(viewModel.navEvents) { event ->
            // One that arrives before the shell's window shows (a push's album fetched during
            // start-up) finds no tab host visible yet: it waits on the bottom nav's queue, which
            // runs once the window is attached, as selectTab's routes do.
            if (vb.bottomNavView.isAttachedToWindow) handleUiState(event as OneShotValue<UiState>)
            else vb.bottomNavView.post { handleUiState(event as OneShotValue<UiState>) }
        }

        lifecycleScope.launch {
            collectSubscriptionsWhenStarted(this@NavActivity, App.instance.subscriptionEventReadOnly, this@NavActivity)
        }

        // A family invite link the app was opened with goes to the Family tab, whose home opens
        // the join screen.
        lifecycleScope.launch {
            App.instance.familyInviteLink.collectOnStarted8(this@NavActivity, this@NavActivity)
        }

        collectLatestWhenStarted(viewModel.messageEvent) { event ->
            event.content?.let { showPlaceholder(it) }
        }

        // Cache cleanup runs on the IO dispatcher on every creation, recreations included.
        lifecycleScope.launch(Dispatchers.IO) {
            App.instance.cleanupCache()
        }
    }

    /** True while the audio player fills the screen. */
    val isPlayerExpanded: Boolean
        get() = App.audioPlayerState.value == AudioPlayerUiState.FULL

    /**
     * Runs for playerHiddenEvent. It hides the player view, slides the bottom nav back up when
     * isScrolledUp is false and playing is true, and removes the host's bottom padding.
     */
    fun onAudioPlayerStateChanged(playing: Boolean?) {
        _audioPlayerView.setVisible(false)
        _bottomNavBehavior.apply {
            if (!isScrolledUp.value && playing == true) {
                slideUp(vb.bottomNavView, false)
            }
        }
        vb.navigationHost.setPadding(0, 0, 0, 0)
    }

    /**
     * Collapsed puts the small player at the top of the player view, with
     * BottomNavigationPlayerBehavior and wrap-content height. Expanded shows the full player at
     * full height with no behavior and slides the bottom nav down. The host gets the 56dp bottom
     * padding in both cases.
     */
    fun onPlayPauseButtonChanged(playingFile: Boolean?, collapsed: Boolean) {
        _audioPlayerView.setVisible(true)
        _smallPlayer.setVisible(collapsed)
        _fullPlayer.setVisible(!collapsed)
        _audioPlayerView?.apply {
            setLayoutParams(
                (layoutParams as CoordinatorLayout.LayoutParams).apply {
                    behavior = if (collapsed) BottomNavigationPlayerBehavior(
                        this@NavActivity, null
                    ) else null
                    gravity = if (collapsed) Gravity.TOP else Gravity.BOTTOM
                    height =
                        if (collapsed) ViewGroup.LayoutParams.WRAP_CONTENT
                        else ViewGroup.LayoutParams.MATCH_PARENT
                }
            )
        }

        _bottomNavBehavior.apply {
            if (!collapsed) {
                slideDown(vb.bottomNavView)
            } else if (!isScrolledUp.value && playingFile == true) {
                slideUp(vb.bottomNavView, true)
            }
        }
        vb.navigationHost.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * The picker is launched only once the lifecycle has reached STARTED.
     */
    private fun navigateToSelectFiles() {
        logInfo(TAG, "navigateToSelectFiles")
        if (!ensureLoggedIn()) return
        lifecycleScope.launch {
            lifecycle.withStarted {
                pickFilesLauncher.launch(Unit)
            }
        }
    }

    /**
     * In the files tab the files are queued at once. Otherwise it waits until started, opens the
     * files root and then queues them.
     */
    private fun navigateToUploadFiles(files: List<Uri>) {
        logInfo(TAG, "navigateToUploadFiles")
        if (ensureLoggedIn() && files.isNotEmpty()) {
            if (Prefs.getSelectedTab() == tabIndexOf(R.id.navigation_files)) {
                lifecycleScope.launch {
                    App.instance.addForUpload(files)
                }
                return
            }
            // A shared file can arrive before the shell's views exist: the tab opens once started
            lifecycleScope.launch {
                lifecycle.withStarted {
                    navigateToFiles(0)
                    App.instance.addForUpload(files)
                }
            }
        }
    }

    /**
     * Non-file Uris return false and are kept. A file Uri without a path, or whose canonical path
     * cannot be resolved, returns true and is dropped. Canonical paths resolve ".." and links, and
     * the appended separator keeps a sibling directory whose name only begins with the data dir's
     * name from matching. Example: base /data/user/0/pkg matches /data/user/0/pkg/files/a but not
     * /data/user/0/pkg2/a.
     */
    private fun isInAppDataDir(uri: Uri): Boolean {
        if (!"file".equals(uri.scheme, ignoreCase = true)) return false
        val path = uri.path ?: return true
        return try {
            val target = File(path).canonicalPath
            val base = File(applicationInfo.dataDir).canonicalPath
            target == base || target.startsWith(base + File.separator)
        } catch (e: IOException) {
            true
        }
    }

    /**
     * A missing file is only logged. If getFileUri returns null, the !! throws, and the catch-all
     * logs it.
     */
    fun openFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            logError(TAG, "File does not exist", null)
        } else {
            try {
                val fileUri = file.getFileUri()!!
                openFileLauncher.launch(fileUri)
                val uriPath = file.absolutePath
                val lm = file.lastModified()
                val rootPath = App.currentFolderPath.value
                val prefs = Prefs.sharedPreferences
                // Saved for checkOpenedFileChanged, which runs when the viewer returns.
                prefs.edit().putString("open_with_file_path", uriPath).apply()
                prefs.edit().putLong("open_with_file_mod", lm).apply()
                prefs.edit().putString("open_with_file_dir", rootPath).apply()
            } catch (e: ActivityNotFoundException) {
                val message = getString(R.string.alert_cant_open_file)
                if (isAlive()) DialogHelper.showMessageDialog(this, message)
                else logError(TAG, message, null)
            } catch (e: Throwable) {
                logError(TAG, "Unknown error while opening file", e)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 112 is handled, and its result is only logged.
        if (requestCode == 112) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logInfo(TAG, "permissions ${permissions.toList()} granted")
            } else {
                logInfo(TAG, "permissions ${permissions.toList()} denied or cancelled")
            }
        }
    }

    /**
     * The listener is attached only while the activity is resumed.
     */
    override fun onResume() {
        super.onResume()
        controller.addOnDestinationChangedListener(this.destinationChangedListener)
    }

    override fun onPause() {
        controller.removeOnDestinationChangedListener(this.destinationChangedListener)
        super.onPause()
    }

    /**
     * While the full player shows over a visible current fragment, back collapses the player
     * instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (App.audioPlayerState.value == AudioPlayerUiState.FULL) {
            val fragment = App.instance.currentFragment
            if (fragment != null && fragment.isVisible) {
                App.setAudioPlayerState(AudioPlayerUiState.COLLAPSED)
                return
            }
        }
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The block is shown on start only if the pin lock is currently shown.
        vb.containerBlock.setVisible(pinLockShown)
    }

    override fun onStop() {
        super.onStop()
        // On stop it is shown already if a lock will be required, so it is in place when the
        // activity returns.
        vb.containerBlock.setVisible(isPinLockRequired())
    }

    /**
     * Dismisses the logout dialog and clears tracked toasts. It then blanks this activity's
     * intent, so anything reading it afterwards finds no extras, action, data or flags.
     */
    override fun onDestroy() {
        App.instance.logoutHandler.dismissIfShowing()
        ToastHelper.activeToasts.clear()
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
        intent.flags = 0
        super.onDestroy()
    }

    /**
     * The message text is set after the dialog is shown; close dismisses it if showCustomDialog
     * returned one.
     */
    fun showPlaceholder(@StringRes stringId: Int) {
        val dialogBinding = DialogMessageBinding.inflate(layoutInflater)
        val dialog = DialogHelper.showCustomDialog(this, dialogBinding.root, null, 0, 0)
        dialogBinding.message.text = getString(stringId)
        dialogBinding.close.setOnClickListener { dialog?.dismiss() }
    }
}

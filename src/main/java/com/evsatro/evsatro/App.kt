/*
 * Sets up the app process on start, then holds the state that screens, services and background
 * work share while it runs. Only in the main process, onCreate records the installer, rebuilds
 * notification channels, configures HTTP and the CoreManager, builds the files, wallet, photos,
 * contacts and cleaner managers, and calls authInit when a token is stored. Other processes of the
 * package skip all of this, so instance and the lateinit managers stay unset there. authInit runs
 * once per signed-in session, may raise the subscriptions event and hands the rest to
 * authInitSteps on an IO coroutine; handleLogout stops the session and clears isAuthInitDone so
 * the next sign-in runs authInit again. The UI observes the one-shot StateFlows below for events,
 * and the companion keeps the audio player, Files tab and selection state.
 */
package com.evsatro.evsatro

import app.auth.listeners.ErrorHandler
import io.reactivex.plugins.RxJavaPlugins
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.content.pm.InstallSourceInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import appcore.BaseApp
import appcore.DefaultUrlProvider
import appcore.MediaControllerCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.rest.RestHelper
import com.evsatro.evsatro.rest.dto.userinfo.UserInfoResp
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.DeviceIds
import com.evsatro.evsatro.tool.DeviceInfo
import com.evsatro.evsatro.tool.ApiInterceptor
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.tool.PermissionUtils
import com.evsatro.evsatro.tool.ShowSubsFreq
import com.evsatro.evsatro.tool.ToolsHelper
import com.evsatro.evsatro.tool.UrlManager
import com.evsatro.evsatro.tool.UserSettingsManager
import com.evsatro.evsatro.ui.ActivityBase
import com.evsatro.evsatro.ui.BaseFragment
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.cleaner.CleanerHelper
import com.evsatro.evsatro.ui.more.import_.ImportRepository
import com.evsatro.evsatro.ui.files.audio.AudioPlayerUiState
import com.evsatro.evsatro.ui.files.audio.PlaybackService
import com.evsatro.evsatro.ui.files.utils.AudioPlayerHelper
import com.evsatro.evsatro.ui.photos.utils.AppVisibilityTracker
import com.evsatro.evsatro.ui.photos.utils.UploadHelper
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.blacklist.BlackList
import com.evsatro.cloudikelog.Logger
import com.evsatro.sdk.cleaner.CleanerManager
import com.evsatro.sdk.cleaner.impl.CleanerManagerBuilder
import com.evsatro.sdk.core.CoreManager
import com.evsatro.sdk.core.competition.CompetitionMode
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.documentwallet.DocumentWalletManager
import com.evsatro.sdk.files.FilesManager
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.WorkType
import com.evsatro.sdk.photos.PhotoManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support2.OneShotValue
import app.support2.ScrollInfo
import app.auth.listeners.CrashlyticsLogInterceptor
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import filenotifications.FileNotificationInfo
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import com.evsatro.evsatro.ui.utils.getFileUri
import java.io.File
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.FirebaseLogEndpoint
import network.ServerConfig
import notifications.NotificationChannels
import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import options.ModuleOptions
import app.ui.helper.PhotosScanNotificationProvider
import app.ui.helper.UploadNotificationFactory
import registry.ModuleRegistry
import registryconfig.ModuleConfig
import tracking.ActivityTracker
import deviceinfo.DeviceIdLoaderThread

/**
 * App.instance points at this object only after onCreate has run in the main process, and every
 * member here that reads instance depends on that.
 */
class App : BaseApp() {

    lateinit var toolsHelper: ToolsHelper

    lateinit var coreManager: CoreManager
    lateinit var sessionManager: SessionManager
    lateinit var networkManager: NetworkManager

    var logoutHandler: AlertDialog? = null

    var launchCounter: Int = 0

    @JvmField
    var mainActivityRef: ActivityBase? = null

    /**
     * Guard for authInit: set on its first run and cleared only by handleLogout, so repeated calls
     * in one session return at once.
     */
    var isAuthInitDone = false

    /**
     * Set by initMediaControllerIfRequired and cleared by releaseMediaController(true); null means
     * no controller is connected to PlaybackService.
     */
    var mediaController: MediaController? = null

    var currentFragment: BaseFragment? = null

    /**
     * The same ActivityTracker object is registered for lifecycle callbacks in onCreate, so this
     * property and the registration share one tracker.
     */
    val activityCallbacks: ActivityTracker = ActivityTracker

    //region Subscriptions event
    val subscriptionEventFlow = MutableLiveData(false)
    /**
     * Another name for subscriptionEventFlow, not a copy: both refer to the same LiveData.
     */
    val subscriptionEventState: MutableLiveData<Boolean> = subscriptionEventFlow

    /**
     * Content true asks the UI to show the subscriptions offer; showSubscriptions sets it and
     * dismissSubscriptions resets it to false, which is also the initial content.
     */
    private val subscriptionEvent = MutableStateFlow(OneShotValue(false))
    val subscriptionEventReadOnly = subscriptionEvent.asStateFlow()
    //endregion

    //region Flashbacks event
    val flashbacksEvent = MutableStateFlow(OneShotValue<Any?>(null))
    /**
     * showSubscriptions reads this flow and the season and shared album flows: while any of them
     * holds non-null content, no subscriptions offer is raised.
     */
    val flashbacksEventReadOnly = flashbacksEvent.asStateFlow()
    //endregion

    // region Season Album event
    val seasonAlbumEvent = MutableStateFlow(OneShotValue<Any?>(null))
    val seasonAlbumEventReadOnly = seasonAlbumEvent.asStateFlow()
    // endregion

    // region Shared Album event
    val sharedAlbumEvent = MutableStateFlow(OneShotValue<Any?>(null))
    val sharedAlbumEventReadOnly = sharedAlbumEvent.asStateFlow()
    // endregion

    //region Cleaner event
    val cleanerEvent = MutableStateFlow(OneShotValue<Any?>(null))
    val cleanerEventReadOnly = cleanerEvent.asStateFlow()
    //endregion

    //region Upload event
    val uploadEvent = MutableStateFlow(OneShotValue<Any?>(null))
    val uploadEventReadOnly = uploadEvent.asStateFlow()
    //endregion

    //region Download event
    val downloadEvent = MutableStateFlow(OneShotValue<Any?>(null))
    val downloadEventReadOnly = downloadEvent.asStateFlow()
    //endregion

    //region Photos event
    private val photosEvent = MutableStateFlow(OneShotValue<Any?>(null))
    val photosEventReadOnly = photosEvent.asStateFlow()
    //endregion

    //region Wallet Local File
    val walletEvent = MutableStateFlow(OneShotValue<Uri?>(null))
    //endregion

    //region Media Controller
    internal val mediaControllerState = MutableStateFlow(false)
    /**
     * Exposes mediaControllerState without write access; the mutable flow is internal to the
     * module.
     */
    val mediaControllerStateReadOnly = mediaControllerState.asStateFlow()

    /**
     * True from a successful initMediaControllerIfRequired until releaseMediaController(true) sets
     * it back to false; a release without the handle leaves it true.
     */
    val mediaControllerReady = MutableStateFlow(false)

    /**
     * The listener given to each MediaController built in initMediaControllerIfRequired; it
     * receives this App.
     */
    private val mediaControllerListener = MediaControllerCallback(this)
    //endregion

    //region Main shell (NavActivity) events
    /** Path of a local file to show in an outside viewer. */
    val openFileEvent = MutableStateFlow(OneShotValue<String?>(null))

    /** While its content is set, the photos wizard is pending and the photos tab is not opened. */
    val photosWizardEvent = MutableStateFlow(OneShotValue<Any?>(null))

    /** Screen id of the Files tab to open. */
    val filesNavigationEvent = MutableStateFlow(OneShotValue<Int?>(null))

    val moreNavigationEvent = MutableStateFlow(OneShotValue<Boolean?>(null))

    /** The audio player was closed; content: whether audio is still playing. */
    val playerHiddenEvent = MutableStateFlow(OneShotValue<Boolean?>(null))

    /** The audio player was shown; content: (playing a file, collapsed). */
    val playerShownEvent = MutableStateFlow(OneShotValue<Pair<Boolean?, Boolean>?>(null))

    /** An error for the main shell to report to the user. */
    val errorEvent = MutableStateFlow(OneShotValue<Throwable?>(null))

    /** A family invite link opened from outside the app. */
    val familyInviteLink = MutableStateFlow(OneShotValue<String?>(null))

    /** Screens started since the main shell was created. */
    var processCounter: Int = 0

    /** Set by a plans or subscriptions link: the balance screen is to be shown. */
    var balanceScreenRequested = false

    /** Whether the server keeps the document wallet on ("enable_document_wallet"), as it changes. */
    val documentWalletEnabled: Flow<Boolean> = callbackFlow {
        // Emits the stored value first, defaulting to true when the key was never written, then
        // one value for each change of that key.
        val prefs = Prefs.sharedPreferences
        // Changes to other keys are ignored; trySend does not suspend, which the listener needs
        // because it runs outside the flow's coroutine.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "enable_document_wallet") trySend(prefs.getBoolean(key, true))
        }
        trySend(prefs.getBoolean("enable_document_wallet", true))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose keeps the flow open until the collector cancels, then removes the listener;
        // the lambda also holds a reference to the listener for that whole time.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    //endregion

    override fun onCreate() {
        super.onCreate()
        // The package may run more than one process, and only the one whose name equals the
        // package name does the setup below. From API 28 the name comes from
        // Application.getProcessName().
        val isMainProcess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageName == Application.getProcessName()
        } else {
            val mainProcessName = packageName
            val myPid = Process.myPid()
            val currentProcessName =
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses?.let {
                    for (processInfo in it) {
                        if (processInfo.pid == myPid) {
                            return@let processInfo.processName
                        }
                    }
                    null
                } ?: try {
                    val activityThread = Class.forName("android.app.ActivityThread")
                    val currentProcess = activityThread.getDeclaredMethod("currentProcessName")
                    currentProcess.invoke(null) as String?
                } catch (t: Throwable) {
                    t.printStackTrace()
                    null
                }
            // When both lookups give null, the comparison is false and the process is treated as
            // not the main one, so nothing below runs.
            mainProcessName == currentProcessName
        }

        if (isMainProcess) {
            // Set first, since later steps such as the telephony log and FirebaseAnalytics read
            // instance.
            instance = this
            // Routes RxJava errors that no subscriber can receive to ErrorHandler instead of the
            // library default, which passes them to the current thread's uncaught exception
            // handler.
            RxJavaPlugins.setErrorHandler(ErrorHandler(0))

            // Adjust is started in the production environment with the app token taken from
            // resources.
            val adjustConfig = AdjustConfig(
                AppUtils.context(),
                AppUtils.getString(null, R.string.ga_id_adjust),
                AdjustConfig.ENVIRONMENT_PRODUCTION,
            )
            Adjust.initSdk(adjustConfig)

            // Any failure while reading the installer is only logged, and startup goes on.
            try {
                var installerPackageName: String? = null
                // API 30 and later use getInstallSourceInfo; older versions use
                // getInstallerPackageName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val installSourceInfo: InstallSourceInfo = AppUtils.context()
                        .packageManager.getInstallSourceInfo(AppUtils.context().packageName)
                    installerPackageName = installSourceInfo.installingPackageName
                    Log.i("setInstPkgName", "installingPackageName = $installerPackageName")
                } else {
                    installerPackageName = AppUtils.context()
                        .packageManager.getInstallerPackageName(AppUtils.context().packageName)
                    Log.i("setInstPkgName", "installerPackageName = $installerPackageName")
                }
                // A null or blank result leaves any earlier stored installer_package_name in
                // place.
                if (!installerPackageName.isNullOrBlank()) {
                    Prefs.prefs.edit().putString("installer_package_name", installerPackageName).apply()
                }
            } catch (t: Throwable) {
                Log.e("setInstPkgName", "getting installer info failed", t)
            }

            registerActivityLifecycleCallbacks(activityCallbacks)
            // Notification channels exist only from API 26, so both the deletion and the creation
            // are skipped on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(NotificationManager::class.java)

                // These five channel ids are deleted on every main-process start, before the six
                // channels below are created.
                listOf(
                    "cleaner",
                    "foreground_upload_progress",
                    "cloudikephotos_scan_chanel",
                    "cloudikephotos_notification",
                    "photos_upload_channel"
                ).forEach {
                    notificationManager.deleteNotificationChannel(it)
                }

                NotificationChannels.createForegroundImportantChannel(
                    getString(R.string.ntf_channel_foreground_important),
                ).also {
                    notificationManager.createNotificationChannel(it)
                }

                NotificationChannels.createForegroundDefaultChannel(
                    getString(R.string.ntf_channel_foreground_default),
                ).also {
                    notificationManager.createNotificationChannel(it)
                }

                NotificationChannels.createMediaPlayerChannel(
                    getString(R.string.ntf_channel_media_player),
                ).also {
                    notificationManager.createNotificationChannel(it)
                }

                NotificationChannels.createBackgroundDefaultChannel(
                    getString(R.string.ntf_channel_background_default),
                ).also {
                    notificationManager.createNotificationChannel(it)
                }

                NotificationChannels.createBackgroundInfoProgressChannel(
                    getString(R.string.ntf_channel_background_info_progress),
                ).also {
                    notificationManager.createNotificationChannel(it)
                }

                NotificationChannels.createBackgroundInfoErrorChannel(
                    getString(R.string.ntf_channel_background_info_errors),
                ).also {
                    notificationManager.createNotificationChannel(it)
                }
            }

            // Set before any step below; prepareLibs and checkUserId later depend on
            // ServerConfig.getBaseUrl() and the stored token.
            ServerConfig.urlProvider = DefaultUrlProvider()

            Logger.init(this, FirebaseLogEndpoint())

            Logger.setDebugMode(false)

            val callbacks = CrashlyticsLogInterceptor()
            // CoreManager has to be built before the session, network, files, wallet, photos and
            // cleaner managers, which are all taken from it or built with it;
            // CrashlyticsLogInterceptor is its only callback here.
            coreManager = CoreManager.build(this, listOf(callbacks))

            coreManager.workWizard.initWorkManager()
            sessionManager = coreManager.sessionManager

            val context = applicationContext
            // Creates the shared ToolsHelper only when none exists yet, under a class lock so two
            // threads cannot both create and initialize one; an existing instance is reused.
            toolsHelper = synchronized(ToolsHelper::class.java) {
                if (ToolsHelper.instance == null) {
                    ToolsHelper.instance = ToolsHelper(context).also { it.initialize(context) }
                }
                ToolsHelper.instance!!
            }

            val userAgent: String? = ClientUtils.getUserAgent()
            val clientBuilder = OkHttpClient.Builder()
            val unit = TimeUnit.MILLISECONDS
            // Connect, read and write each time out after 30,000 ms, that is 30 seconds.
            clientBuilder.connectTimeout(30000L, unit)
            clientBuilder.readTimeout(30000L, unit)
            clientBuilder.writeTimeout(30000L, unit)
            // The ApiInterceptor is added only when a user agent is known; otherwise the client is
            // built without it.
            if (userAgent != null) {
                clientBuilder.addInterceptor(ApiInterceptor(userAgent, 0))
            }
            NetworkUtils.networkStateHolder = clientBuilder.build()

            coreManager.networkManager.settingsManager.also {
                it.setUserAgent(ClientUtils.getUserAgent())
                it.setCertificatePiningList(null)
                it.setSslSocketFactory(it.sslSocketFactory)
                it.setTrustManager(it.trustManager)
            }
            networkManager = coreManager.networkManager

            val prefs = Prefs.prefs
            // URLs are fetched only when none of the three links is stored. If any one of them is
            // present, no fetch is made, even when the other two are missing.
            if (prefs.getString("terms_and_conditions_url", null) == null
                && prefs.getString("privacy_policy_url", null) == null
                && prefs.getString("faq_url", null) == null
            ) {
                UrlManager.tryToFetchUrls()
            }

            val appContext = applicationContext
            // A DeviceIds with a null id is stored at once, so readers find a non-null object
            // while DeviceIdLoaderThread runs at minimum priority.
            if (DeviceInfo.ids == null) {
                val deviceIds = DeviceIds()
                deviceIds.id = null
                DeviceInfo.ids = deviceIds
                val thread = DeviceIdLoaderThread(appContext)
                thread.priority = Thread.MIN_PRIORITY
                thread.start()
            }

            AppUtils.logD(
                "App",
                "Device> hasTelephony=" + instance.packageManager.hasSystemFeature("android.hardware.telephony"),
                null
            )

            registerActivityLifecycleCallbacks(AppVisibilityTracker())

            // Download and upload notification info is set right after the files manager is built,
            // before this class starts any transfer.
            filesManager = FilesManager.build(coreManager)
            filesManager.fileDownload.setNotificationInfo(FileNotificationInfo(WorkType.DOWNLOAD))
            filesManager.fileUpload.setNotificationInfo(FileNotificationInfo(WorkType.UPLOAD))

            documentWalletManager = DocumentWalletManager.build(coreManager)

            // Photos run standalone with periodic scans on, and use the same competitor package
            // name that is passed to ContactManager.
            photoManager = PhotoManager.build(
                coreUtilities = coreManager,
                competitionMode = CompetitionMode.STANDALONE,
                competitorPackageName = "com.evsatro.NO_COMPETITOR_APP",
                enablePeriodicScans = true,
            )
            photoManager.getTimeline().setScanNotificationProvider(PhotosScanNotificationProvider(this))
            photoManager.getUploader().setNotificationAdapter(UploadNotificationFactory(this))
            // copy keeps every other uploader setting and changes only the battery level.
            photoManager.getUploader().configuration.copy(
                minBatteryLevel = 0.3f,
            ).let {
                photoManager.getUploader().configuration = it
            }

            // ContactManager is only initialised here; it receives the server URL, token and
            // profile later, in prepareLibs.
            ContactManager.initInstance(
                context = this,
                competitionMode = ContactManager.CompetitionMode.STANDALONE,
                competitorPackageName = "com.evsatro.NO_COMPETITOR_APP",
                canScheduleBackup = true,
                allowNetworkUsageInRoaming = true,
            )

            cleanerManager = CleanerManagerBuilder.build(coreManager)

            // ModuleRegistry receives this App and a fresh ModuleConfig.
            ModuleRegistry.application = this
            val moduleConfig = ModuleConfig()
            ModuleOptions(3)
            ModuleRegistry.config = moduleConfig

            // With a stored token the session is resumed at launch; this call comes after every
            // lateinit manager above has been assigned.
            if (Prefs.getToken() != null) {
                authInit(false)
            }

            // Counts main-process starts: the first start stores 1, the next stores 2, and so on.
            val launchCount = prefs.getInt("launch_count", 0) + 1
            prefs.edit().putInt("launch_count", launchCount).apply()

            val launchDate: Long = prefs.getLong("launch_date", 0L)

            // The launch time is written only while the key is missing or 0, so later starts keep
            // the time of the first launch.
            if (launchDate == 0L) {
                prefs.edit().putLong("launch_date", Calendar.getInstance().timeInMillis).apply()
            }

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

            // Comes last and does not block onCreate, because the storage sizes are read on an IO
            // coroutine.
            setStorageUserProperties()
        }
    }

    /**
     * Reports total and free space of the data partition to Analytics in whole MiB. The bytes are
     * divided by 1,048,576 and the remainder is dropped, so 68,719,476,736 bytes gives 65536 and
     * 1,500,000 bytes gives 1.
     */
    private fun setStorageUserProperties() {
        GlobalScope.launch(Dispatchers.IO) {
            val stat = StatFs(Environment.getDataDirectory().path)
            val analytics = FirebaseAnalytics.getInstance(instance)
            analytics.setUserProperty("storage_total_mb", (stat.totalBytes / (1024 * 1024)).toString())
            analytics.setUserProperty("storage_free_mb", (stat.availableBytes / (1024 * 1024)).toString())
        }
    }

    /**
     * Logs the event and asks for a garbage collection; System.gc() is only a hint that the
     * runtime may ignore.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        AppUtils.logD("App", "onLowMemory", null)
        System.gc()
    }

    /**
     * On any configuration change, clears the cached AppDates values before the platform handler
     * runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat = null
        com.evsatro.evsatro.ui.photos.utils.AppDates.k = null
        com.evsatro.evsatro.ui.photos.utils.AppDates.ratingShowDateFormat = null
        com.evsatro.evsatro.ui.photos.utils.AppDates.g = null
        com.evsatro.evsatro.ui.photos.utils.AppDates.h = null
        com.evsatro.evsatro.ui.photos.utils.AppDates.i = null
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Starts the signed-in session. A sign-out left unfinished is completed instead. Otherwise the
     * first call per session may raise the subscriptions offer and then starts authInitSteps on an
     * IO coroutine without waiting for it. onCreate passes false when it resumes with a stored
     * token.
     */
    fun authInit(isLogin: Boolean) {
        val prefs = Prefs.prefs
        // While the logout_in_process flag is set, handleLogout runs on the main thread and
        // authInit returns without marking itself done.
        if (prefs.getBoolean("logout_in_process", false)) {
            CoroutineScope(Dispatchers.Main).launch { handleLogout() }
            return
        }

        // Only the first call after start, or after handleLogout, gets past this point.
        if (isAuthInitDone) {
            return
        } else {
            isAuthInitDone = true
        }

        // The offer is considered only with subscriptions enabled and user_is_paid false. ALWAYS
        // raises it on every authInit, LOGIN only when isLogin is true, and DAILY at most once per
        // 24 hours.
        if (AppUtils.isSubscriptionEnabled() && !prefs.getBoolean("user_is_paid", false)) {
            if (Prefs.getShowSubsFreq() == ShowSubsFreq.ALWAYS) {
                showSubscriptions(false)
            } else if (Prefs.getShowSubsFreq() == ShowSubsFreq.LOGIN && isLogin) {
                showSubscriptions(false)
            } else if (Prefs.getShowSubsFreq() == ShowSubsFreq.DAILY) {
                val now = System.currentTimeMillis()
                val lastShown = prefs.getLong("subscriptions_last_shown_ms", 0L)
                val differenceMs = now - lastShown
                // 24 * 60 * 60 * 1000 is 86,400,000 ms. With lastShown 25 hours ago the difference
                // is 90,000,000, so the time is stored and the offer raised; at 23 hours
                // (82,800,000) nothing happens. A lastShown of 0 means never shown.
                if (lastShown == 0L || differenceMs > 24 * 60 * 60 * 1000) {
                    // The timestamp is saved even when showSubscriptions then declines because an
                    // album event is pending.
                    prefs.edit().putLong("subscriptions_last_shown_ms", now).apply()
                    showSubscriptions(false)
                }
            }
        }

        // authInitSteps is not awaited; authInit returns while it still runs on a background
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            authInitSteps(this@App, isLogin)
        }
    }

    /**
     * Connects the SDKs to the signed-in user: fills in a missing user id, starts the session and
     * uploads, prepares contacts and the black list, runs a cleaner analysis when allowed, and
     * stores whether a document wallet exists. checkUserId runs first because the session and
     * contacts steps both need a positive user id.
     */
    internal suspend fun prepareLibs(isLogin: Boolean) {
        checkUserId()
        val url = ServerConfig.getBaseUrl()
        val token = Prefs.getToken()
        val profileId = Prefs.getUserId()
        AppUtils.logI("App", "prepareLibs start userId = $profileId")

        if (
            url.isNullOrBlank() || token.isNullOrBlank()
            || profileId == null || profileId <= 0
        ) {
            // A null or blank token is logged as it is; any other token is replaced by <hidden>,
            // so it is not written to this log.
            val loggedToken = if (token.isNullOrBlank()) token else "<hidden>"
            AppUtils.logE("App", "prepareLibs FAIL: url = $url, token = $loggedToken, profileId = $profileId", null)
        } else {
            // Photo and contact uploads start only after the session has started.
            sessionManager.start(
                isLogin,
                url,
                token,
                profileId.toString(),
                ClientUtils.getUserAgent(),
            )
            AppUtils.logI("App", "sessionManager started")
            UploadHelper.startPhotosUploading()
            UploadHelper.startContactsUploading()
        }

        /** Prepare Contact Library */
        val contactsUrl = ServerConfig.getBaseUrl()
        // The values are read again after the session step and checked by the same rule: a
        // non-blank URL and token and an id above 0.
        val contactsToken = Prefs.getToken()
        val contactsProfileId = Prefs.getUserId()

        if (
            !contactsUrl.isNullOrBlank() && !contactsToken.isNullOrBlank()
            && contactsProfileId != null && contactsProfileId > 0
        ) {
            ContactManager.prepareToWork(
                baseUrl = contactsUrl,
                token = contactsToken,
                profileId = contactsProfileId.toString(),
                userAgent = ClientUtils.getUserAgent(),
                deviceId = Settings.Secure.getString(instance.contentResolver, Settings.Secure.ANDROID_ID)
            )

            // The black list is reloaded, then accounts of the types listed in resources are
            // disabled. The chain runs on the IO scheduler without blocking prepareLibs, and an
            // error in it goes to the RxJava handler set in onCreate.
            val reload = ContactManager.blackList.reload()
            val blackList: BlackList = ContactManager.blackList
            val accountTypes = AppUtils.context().resources.getStringArray(R.array.black_list_account_types)
            reload.andThen(blackList.setAccountsEnabledByAccountType(false, accountTypes.toList()))
                .subscribeOn(Schedulers.io())
                .subscribe(EmptyCompletableObserver())
        }

        // Cleaner analysis runs only when the required permissions (all-files access) are granted.
        if (PermissionUtils.hasStoragePermission(false)) {
            CleanerHelper.analyze(true)
        } else {
            AppUtils.logD("CleanerHelper", "No permissions to analyze", null)
        }

        try {
            // If the check throws, the error is logged and reported, and the stored flag keeps its
            // previous value.
            val isWalletCreated = documentWalletManager.walletManager.isWalletCreated()
            Prefs.setDocumentWalletCreated(isWalletCreated)
            AppUtils.logI(
                "App",
                "documentWalletCreated = " + Prefs.prefs.getBoolean("document_wallet_created", false)
            )
        } catch (t: Throwable) {
            logError(t, "isWalletCreated()", report = true)
        }

        AppUtils.logI("App", "prepareLibs finish")
    }

    /**
     * Fills in the user id from the token when only the token is stored; with an id already saved,
     * or with no token, it does nothing. If the lookup fails, the error is reported and the user
     * is signed out.
     */
    suspend fun checkUserId() {
        if (Prefs.getUserId() != null) return
        val token = Prefs.getToken()
        if (token.isNullOrBlank()) return
        try {
            val userId = RestHelper.getUserIdByToken(Prefs.getToken()!!)
            Prefs.setUserId(userId)
        } catch (t: Throwable) {
            logError(t, "getUserIdByToken", report = true)
            logOut()
        }
    }

    suspend fun checkAndUpdateTimezone() {
        val deviceTimezone = TimeZone.getDefault().id
        // The default "" never equals a time zone id, so with nothing stored an update is always
        // attempted.
        val savedTimezone = Prefs.prefs.getString("profile_timezone", "")!!

        if (deviceTimezone == savedTimezone) {
            AppUtils.logD(
                "App",
                "Device timezone is actual: " + Prefs.prefs.getString("profile_timezone", "")!!,
                null
            )
            return
        }
        AppUtils.logD("App", "Device timezone has changed or Prefs.timezone is empty, trying to update", null)

        try {
            // Without a token the update is skipped without a log entry.
            val token = Prefs.getToken() ?: return
            val userInfo: UserInfoResp = RestApiProvider.getRestApi().updateTimezone(
                token,
                Prefs.getUserId().toString(),
                TimeZone.getDefault().id
            )

            // The zone the server returns is stored, not the device zone; if the two differ, the
            // next call sees a mismatch and asks again.
            Prefs.prefs.edit().putString("profile_timezone", userInfo.timezone).apply()
            AppUtils.logD("App", "Timezone successfully updated. New timezone is ${userInfo.timezone}", null)
        } catch (t: Throwable) {
            // Any failure is only logged, and the stored zone is left unchanged.
            AppUtils.logE("App", "Caught error while updating timezone: ", t)
        }
    }

    /**
     * With isInternetAvailable true, only the user info is fetched and the method returns. With
     * false, it fetches links, user settings (onBootNow true) and provisioner settings, plus user
     * info when fetchAuthData is true. setupUserData passes false and true, so all four run.
     */
    suspend fun fetchUserData(isInternetAvailable: Boolean, fetchAuthData: Boolean) {
        if (isInternetAvailable) {
            UserSettingsManager.tryToFetchUserInfo(Prefs.getUserId(), Prefs.getToken())
            return
        }
        UserSettingsManager.tryToFetchLinks()
        UserSettingsManager.tryToFetchUserSettings(Prefs.getToken(), Prefs.getUserId(), onBootNow = true)
        if (fetchAuthData) {
            UserSettingsManager.tryToFetchUserInfo(Prefs.getUserId(), Prefs.getToken())
        }
        UserSettingsManager.tryToFetchProvisionerUserSettings(Prefs.getUserId(), Prefs.getToken())
    }

    /**
     * Connects a MediaController to PlaybackService once; while one is held, later calls return at
     * once. The coroutine suspends until buildAsync completes.
     */
    suspend fun initMediaControllerIfRequired(context: Context) {
        if (mediaController == null) {
            mediaController = suspendCoroutine { continuation ->
                val controllerFuture = MediaController.Builder(
                    context,
                    SessionToken(context, ComponentName(context, PlaybackService::class.java))
                )
                    .setListener(mediaControllerListener)
                    .buildAsync()
                // The future's listener runs on a new single-thread executor, which is shut down
                // after its one callback so no thread is left running.
                val executor = Executors.newSingleThreadExecutor()
                controllerFuture.addListener({
                    // runCatching turns a failed get() into a failed resume. The exception then
                    // reaches the caller, mediaController stays null and mediaControllerReady is
                    // not set.
                    continuation.resumeWith(runCatching { controllerFuture.get() })
                    executor.shutdown()
                }, executor)
            }
            mediaControllerReady.value = true
        }
    }

    /**
     * Starts logOutSuspend on the main thread and returns without waiting; checkUserId calls it
     * when the user id lookup fails.
     */
    fun logOut() {
        GlobalScope.launch(Dispatchers.Main) {
            logOutSuspend()
        }
    }

    /**
     * Stops the session on an IO thread first, then finishes on the main thread, where the media
     * controller release and the restart steps are handled.
     */
    internal suspend fun handleLogout() {
        AppUtils.logD("App", "handleLogout", null)
        withContext(Dispatchers.IO) {
            sessionManager.stop()
        }

        withContext(Dispatchers.Main) {
            releaseMediaController(true)
            // Cleared so that authInit runs fully again after the next sign-in.
            isAuthInitDone = false
            // Local data goes, then the login screen replaces the task
            handleLogoutCleanup()
            finishLogoutAndRestart()
        }
    }

    /**
     * Moves to the next playlist item, plays it and returns true. At the last item, or when the
     * item has no cached copy and there is no network, the index stays and false is returned.
     * Example: with 3 items at index 1, index 2 plays; at index 2 the test 2 < 2 fails. An empty
     * list at index -1 also fails, since -1 < -1 is false.
     */
    fun playNextTrack(): Boolean {
        playlistItems.value.let { currentList ->
            val currentIndex = currentTrackIndex.value
            if (currentIndex < currentList.size - 1) {
                val nextIndex = currentTrackIndex.value + 1
                val nextItem = currentList[nextIndex]
                // A cached file plays offline; an uncached one needs the network.
                if (!nextItem.cachedFilePath.isNullOrBlank() || NetworkUtils.isNetworkAvailable()) {
                    currentTrackIndex.value = nextIndex
                    AudioPlayerHelper.playTrack(
                        fileItem = nextItem,
                        isMinimizedPlayer = (audioPlayerState.value == AudioPlayerUiState.COLLAPSED)
                    )
                    return true
                }
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastHelper.showNoConnection(mainActivityRef)
                }
            }
        }
        return false
    }

    /**
     * Works like playNextTrack but moves back one item, and returns false at index 0 or -1.
     * Example: at index 1, index 0 plays if that item is cached or the network is up.
     */
    fun playPreviousTrack(): Boolean {
        playlistItems.value.let { currentList ->
            val currentIndex = currentTrackIndex.value
            if (currentIndex > 0) {
                val previousIndex = currentTrackIndex.value - 1
                val previousItem = currentList[previousIndex]
                if (!previousItem.cachedFilePath.isNullOrBlank() || NetworkUtils.isNetworkAvailable()) {
                    currentTrackIndex.value = previousIndex
                    AudioPlayerHelper.playTrack(
                        fileItem = previousItem,
                        isMinimizedPlayer = (audioPlayerState.value == AudioPlayerUiState.COLLAPSED)
                    )
                    return true
                } else if (!NetworkUtils.isNetworkAvailable()) {
                    ToastHelper.showNoConnection(mainActivityRef)
                }
            }
        }
        return false
    }

    fun setNavigateToBalanceScreen(navigate: Boolean) {
        balanceScreenRequested = navigate
    }

    /** An invite goes before the subscriptions offer, as every opened link and push does. */
    fun prepareFamilyInvite() {
        dismissSubscriptions()
    }

    /** Uploads files shared with or picked for the app into the folder open in the Files tab. */
    fun addForUpload(uris: List<Uri>) {
        // The target folder is read from currentFolderPath when the coroutine starts, not when
        // addForUpload is called; failures are logged and reported.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                filesManager.fileUpload.uploadFiles(uris, currentFolderPath.value)
            } catch (t: Throwable) {
                logError(t, "addForUpload", report = true)
            }
        }
    }

    /**
     * Back from a file opened in another app: a file changed there is uploaded again into the
     * folder it came from. The stored entry is cleared in every case, so the same file is never
     * checked or uploaded twice.
     */
    fun checkOpenedFileChanged() {
        val prefs = Prefs.sharedPreferences
        val path = prefs.getString("open_with_file_path", null)
        val lastModified = prefs.getLong("open_with_file_mod", 0L)
        val dir = prefs.getString("open_with_file_dir", null)
        // A null or empty path counts as a missing file and only logs an error.
        val file = if (path.isNullOrEmpty()) null else File(path)
        if (file == null || !file.exists()) {
            AppUtils.logE("App", "Opened file does not exist", null)
        } else if (lastModified != file.lastModified()) {
            AppUtils.logI("App", "Opened file has changed")
            val fileUri = file.getFileUri()
            // "" is the root folder of My files.
            if (dir != null) {
                // The upload runs on an IO coroutine while the keys are cleared right away.
                // fileUri and dir are already captured, so the clearing does not affect the
                // upload.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        filesManager.fileUpload.uploadFiles(listOf(fileUri), dir)
                    } catch (t: Throwable) {
                        logError(t, "upload opened file", report = true)
                    }
                }
            }
        }
        prefs.edit()
            .putString("open_with_file_path", null)
            .putLong("open_with_file_mod", 0L)
            .putString("open_with_file_dir", null)
            .apply()
    }

    /** Drops cached copies of files that have expired. */
    suspend fun cleanupCache() {
        // Failures are logged but not sent to Crashlytics.
        try {
            filesManager.fileCache.clearExpiredCache()
        } catch (t: Throwable) {
            logError(t, "cleanupCache", report = false)
        }
    }

    /**
     * Resets the content to false, which lets a later showSubscriptions(false) raise the offer
     * again.
     */
    fun dismissSubscriptions() {
        subscriptionEvent.value = OneShotValue(false)
    }

    /**
     * Stores the user id and token when none are saved, refreshes user and plan info, fetches the
     * user data and then syncs the time zone. Throws IllegalArgumentException for a null, zero or
     * negative id, or for a null or empty token.
     */
    suspend fun setupUserData(userId: Long?, token: String?) {
        require(!(userId == null || userId <= 0)) {
            "userId must not be null or empty"
        }

        require(!(token.isNullOrEmpty())) {
            "token must not be null or empty"
        }

        // A saved id other than 0 is kept, even when userId differs.
        if (Prefs.getUserId() == null || Prefs.getUserId() == 0L) {
            Prefs.setUserId(userId)
        }

        // A saved token is kept too. A token of only spaces passes the require above but is blank,
        // so it takes the branch that removes auth_token.
        if (Prefs.getToken().isNullOrBlank()) {
            if (!token.isNullOrBlank()) {
                Prefs.cachedToken = token
                Prefs.authPreferences()?.edit()?.putString("auth_token", token)?.apply()
            } else {
                Prefs.authPreferences()?.edit()?.remove("auth_token")?.apply()
                Prefs.cachedToken = null
            }
        }

        // updateInfo runs to its end before fetchUserData starts; also only puts the two calls in
        // order.
        updateInfo(Prefs.getAuthToken()!!, true, true).also {
            fetchUserData(false, true)
        }

        // The time zone sync comes last, after the user data fetch.
        checkAndUpdateTimezone()
    }

    /**
     * Raises the subscriptions offer unless an album event is pending. Example: with flashbacks
     * content set, nothing happens even with force. With no album event and content false, the
     * content becomes true. With the content already true, only force writes it again.
     */
    fun showSubscriptions(force: Boolean) {
        val showFlashbacksEvent = flashbacksEventReadOnly.value.content
        val showSharedAlbumEvent = sharedAlbumEventReadOnly.value.content
        val showSeasonAlbumEvent = seasonAlbumEventReadOnly.value.content
        AppUtils.logD(
            "App",
            "showSubscriptions force = $force showFlashbacksEvent = $showFlashbacksEvent showSharedAlbumEvent = $showSharedAlbumEvent showSeasonAlbumEvent = $showSeasonAlbumEvent",
            null
        )

        if (flashbacksEventReadOnly.value.content == null && sharedAlbumEventReadOnly.value.content == null
            && seasonAlbumEventReadOnly.value.content == null
        ) {
            if (force || subscriptionEvent.value.content == false) {
                AppUtils.logD("App", "set event to show subscriptions", null)
                subscriptionEvent.value = OneShotValue(true)
            }
        }
    }

    /**
     * Stops playback, resets the playlist, track and path, and closes the player UI. With
     * withReleaseHandle the controller is also released and dropped, so
     * initMediaControllerIfRequired builds a new one. Without a controller it does nothing, and
     * the player state stays as it is.
     */
    fun releaseMediaController(withReleaseHandle: Boolean) {
        mediaController?.let { controller ->
            controller.stop()
            currentTrackIndex.value = -1
            currentTrackItem.value = null
            currentAudioPath = null
            playlistItems.value = ArrayList()
            setAudioPlayerState(AudioPlayerUiState.CLOSED)
            if (withReleaseHandle) {
                mediaControllerReady.value = false
                // A failing release is only logged; mediaController is still set to null
                // afterwards.
                try {
                    controller.release()
                } catch (error: Throwable) {
                    AppUtils.logE("App", "mediaController release error: $error", null)
                }
                mediaController = null
            }
        }
    }

    /** Values kept for the signed-in user while the app runs. */
    object userEmail {
        /** The folder the last upload from the upload picker went to. */
        var lastUploadDirId: String? = null
    }

    companion object {
        var isStartupHandled: Boolean = false

        /** Set once the link-created toast for a link with an expiry date has been shown. */
        var isInitialized: Boolean = false

        /**
         * Assigned at the start of onCreate in the main process; reading it earlier, or in another
         * process, throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /**
         * This manager and the three below are also set only in main-process onCreate, and the
         * same rule applies to them.
         */
        lateinit var photoManager: PhotoManager

        lateinit var documentWalletManager: DocumentWalletManager

        lateinit var filesManager: FilesManager

        lateinit var cleanerManager: CleanerManager

        //region Review
        val reviewManager by lazy { ReviewManagerFactory.create(instance) }

        @JvmField
        var isReviewEnabled: Boolean = true
        //endregion

        var isPhotosLoading: Boolean = false
        var isMediaPlayerReady: Boolean = false
        var isPlaybackPaused: Boolean = false

        val cachedValues: HashMap<String, Any> = HashMap()

        var currentAudioTitle: String? = null

        var currentAudioArtist: String? = null

        @JvmField
        var isAudioFavorite: Boolean = false

        /** The signed-in user's name and e-mail as shown, and the audio speed; a sign-out resets them. */
        val userNameValue = AtomicReference("")
        val userEmailValue = AtomicReference("")
        /**
         * The speed starts at 1; all three values are atomic, so any thread can read and set them
         * without extra locking.
         */
        val playbackSpeedValue = AtomicInteger(1)

        //region Media Player
        val currentTrackIndex = MutableStateFlow(-1)

        @JvmField
        var currentAudioPath: String? = null

        val currentTrackItem = MutableStateFlow<FileItem?>(null)

        /**
         * currentTrackIndex points into this list, with -1 meaning no track;
         * releaseMediaController resets both.
         */
        val playlistItems = MutableStateFlow<List<FileItem>>(ArrayList())

        /**
         * Write it through setAudioPlayerState, so the shell also gets the matching shown or
         * hidden event.
         */
        val audioPlayerState = MutableStateFlow(AudioPlayerUiState.CLOSED)
        //endregion

        /** Id of the folder open in the Files tab ("" for the root). */
        val currentFolderPath = MutableStateFlow("")

        /** Which screen of the Files tab is shown. */
        val currentFilesScreenId = MutableStateFlow(0)

        val searchQuery = MutableStateFlow("")

        val filesSearchQuery = MutableStateFlow("")

        val gridColumnCount = MutableStateFlow(1)

        /**
         * LinkedHashMaps keep insertion order, so selected items come back in the order they were
         * picked; neither map is synchronized.
         */
        val photoSelectionMap = LinkedHashMap<String, Any>()

        val fileSelectionMap = LinkedHashMap<String, FileItem>()

        var lastSyncRange: ScrollInfo = ScrollInfo(0, 0)

        /**
         * Runs when the companion is first initialised and sets the app's class loader as the
         * context class loader of whichever thread triggers that; other threads are left as they
         * are.
         */
        init {
            Thread.currentThread().contextClassLoader = App::class.java.classLoader
        }

        /**
         * Both selection flows are created on first access.
         */
        val selectedPhotoItems by lazy { MutableStateFlow<List<Any>>(emptyList()) }

        val selectedFileItems by lazy { MutableStateFlow<List<FileItem>>(emptyList()) }

        /**
         * Example: COLLAPSED while audio plays sends playerShownEvent with (true, true); CLOSED
         * with no controller sends playerHiddenEvent with null.
         */
        fun setAudioPlayerState(state: AudioPlayerUiState) {
            audioPlayerState.value = state
            // The shell shows the player (the small bar or full screen) or hides it on these events.
            val playing = instance.mediaController?.isPlaying
            if (state == AudioPlayerUiState.CLOSED) instance.playerHiddenEvent.value = OneShotValue(playing)
            else instance.playerShownEvent.value = OneShotValue(playing to (state == AudioPlayerUiState.COLLAPSED))
        }

        /**
         * Logs under tag, or under "App" when none is given; only report true sends the exception
         * to Crashlytics.
         */
        fun logError(error: Throwable, message: String, tag: String? = null, report: Boolean) {
            AppUtils.logE(tag ?: "App", message, error)
            if (report) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }

        /**
         * Each fetch runs only when its flag is true and uses the given token with the stored user
         * id; the user info fetch comes before the plan fetch.
         */
        suspend fun updateInfo(token: String, loadUserInfo: Boolean, loadPlanInfo: Boolean) {
            if (loadUserInfo) {
                UserSettingsManager.tryToFetchUserInfo(Prefs.getUserId(), token)
            }
            if (loadPlanInfo) {
                UserSettingsManager.tryToFetchProvisionerUserSettings(Prefs.getUserId(), token)
            }
        }

        /** Finished imports from other clouds, posted by the import helper for the UI to show. */
        private val importRepositoryInstance by lazy { ImportRepository() }

        /**
         * Every call returns the same ImportRepository, created on first use.
         */
        fun getImportRepository(): ImportRepository = importRepositoryInstance
    }
}

/*
 * Holds the process-wide state for contact sync and builds the HTTP stack that talks to the
 * server. initInstance runs once with the Android context and mode flags, creating prefs, the four
 * processors, the blacklist and a competition analyzer. prepareToWork then stores the server
 * address, credentials and optional TLS settings and sets isPreparedToWork, which
 * getHttpClientBuilder, getRetrofitBuilder and evsatroService check before building anything.
 * logoutAndReset clears those settings and the flag so prepareToWork can run again, while
 * handleLogout tells each processor to drop its state before running blacklist cleanup.
 */
package com.evsatro.cloudikecontacts.core

import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.cloudikecontacts.core.backup.PlannedBackupProcessor
import com.evsatro.cloudikecontacts.core.blacklist.BlackList
import com.evsatro.cloudikecontacts.core.competition.CompetitionAnalyzer
import com.evsatro.cloudikecontacts.core.competition.CompetitionStatus
import com.evsatro.cloudikecontacts.core.competition.IntegrationCompetitionAnalyzer
import com.evsatro.cloudikecontacts.core.competition.StandaloneCompetitionAnalyzer
import com.evsatro.cloudikecontacts.core.prefs.Prefs
import com.evsatro.cloudikecontacts.core.recover.RecoverProcessor
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor
import com.evsatro.cloudikecontacts.di.component.ContactComponent
import com.evsatro.cloudikecontacts.rest.CertificatePinningConfig
import com.evsatro.cloudikecontacts.rest.EvsatroService
import com.evsatro.cloudikecontacts.rest.adapter.RxErrorHandlingCallAdapterFactory
import com.evsatro.cloudikecontacts.rest.interceptors.CheckRoamingInterceptor
import com.evsatro.cloudikecontacts.rest.interceptors.GzipRequestInterceptor
import com.evsatro.cloudikecontacts.rest.interceptors.HttpLoggingInterceptorFactory
import com.evsatro.cloudikelog.Logger
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * The object keeps a Context in a static field, and this annotation silences the lint warning
 * about it.
 */
@SuppressLint("StaticFieldLeak")
object ContactManager {
    private const val TAG = "CnMgr"

    /**
     * Kept only so initInstance can take the blacklist from it.
     */
    private lateinit var contactComponent: ContactComponent

    enum class CompetitionMode { STANDALONE, INTEGRATION }
    internal lateinit var competitionMode: CompetitionMode
        private set
    internal lateinit var competitorPackageName: String
        private set
    /**
     * Unlike the other mode fields, this has no private setter, so internal code can swap it, and
     * competitionObservable reads whichever analyzer is current.
     */
    internal lateinit var competitionAnalyzer: CompetitionAnalyzer
    internal var canScheduleBackup = false
        private set

    @JvmStatic
    lateinit var backupProcessor: BackupProcessor
        private set
    @JvmStatic
    lateinit var plannedBackupProcessor: PlannedBackupProcessor
        private set
    @JvmStatic
    lateinit var restoreProcessor: RestoreProcessor
        private set
    @JvmStatic
    lateinit var recoverProcessor: RecoverProcessor
        private set

    @JvmStatic
    internal lateinit var prefs: Prefs

    /**
     * Stays true until initInstance copies the caller's choice.
     */
    var allowNetworkUsageInRoaming = true
        private set

    @JvmStatic
    lateinit var blackList: BlackList
        private set

    /**
     * Volatile so a context written by initInstance is visible to worker threads that read it
     * later.
     */
    @Volatile lateinit var context: Context
        private set
    internal lateinit var baseUrl: String
    internal lateinit var userProfileId: String
    internal lateinit var token: String
        private set
    internal lateinit var deviceId: String
        private set
    private lateinit var userAgent: String

    private var isInitialized = false

    /**
     * Gates every builder below; logoutAndReset clears it.
     */
    @Volatile var isPreparedToWork = false
        private set

    /**
     * All three are optional; when they are null the client keeps OkHttp's default pinning and TLS
     * setup.
     */
    @Volatile private var certPinList: List<CertificatePinningConfig>? = null
    @Volatile private var sslSocketFactory: SSLSocketFactory? = null
    @Volatile private var trustManager: X509TrustManager? = null

    /**
     * Evaluated on each access, so it throws if initInstance has not yet created the analyzer.
     */
    val competitionObservable: io.reactivex.Observable<CompetitionStatus>
        get() = competitionAnalyzer.competitionSubj

    @JvmStatic
    fun logoutAndReset(emitter: io.reactivex.CompletableEmitter) {
        prefs.clear()
        baseUrl = ""
        userAgent = ""
        userProfileId = ""
        token = ""
        deviceId = ""
        isPreparedToWork = false
        certPinList = null
        sslSocketFactory = null
        trustManager = null
        emitter.onComplete()
    }

    /**
     * header() replaces any User-Agent already on the request, and the method and body are copied
     * unchanged.
     */
    private fun interceptWithUserAgent(
        userAgent: String,
        chain: Interceptor.Chain
    ): Response {
        val original = chain.request()
        val request = original.newBuilder()
            .header("User-Agent", userAgent)
            .method(original.method, original.body)
            .build()
        return chain.proceed(request)
    }

    /**
     * Built on first access, so prepareToWork must come first or the check in getHttpClientBuilder
     * throws; Kotlin's lazy does not cache that exception and tries again on the next access.
     * Interceptors run in the order added: user agent, roaming check, logging, then gzip. Logging
     * therefore sees the final User-Agent header, and at HEADERS level it writes headers but no
     * bodies.
     */
    internal val evsatroService: EvsatroService by lazy {
        getHttpClientBuilder().run {
            val loggingInterceptor = HttpLoggingInterceptorFactory.createNew {
                Logger.main().v(TAG, it)
            }.apply {
                level = HttpLoggingInterceptor.Level.HEADERS
            }
            addInterceptor(loggingInterceptor)
            addInterceptor(GzipRequestInterceptor())
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            build()
        }
            .let { httpClient ->
                getRetrofitBuilder().run {
                    client(httpClient)
                    build().create(EvsatroService::class.java)
                }
            }
    }

    /**
     * Returns null when no pins were given, so no pinner is set; otherwise each config's host
     * pattern is paired with all of its hashes.
     */
    private fun getCertPinBuilder(): CertificatePinner.Builder? {
        check(isPreparedToWork) { "PhotoManager not prepared to work" }
        return certPinList?.let { pinList ->
            CertificatePinner.Builder().apply {
                pinList.forEach {
                    add(it.hostPattern, *it.certHashList.toTypedArray())
                }
            }
        }
    }

    @JvmStatic
    fun handleLogout(): io.reactivex.Completable {
        backupProcessor.handleLogout()
        restoreProcessor.handleLogout()
        plannedBackupProcessor.handleLogout()
        recoverProcessor.handleLogout()
        return blackList.clearResources()
            .andThen(io.reactivex.Completable.create(ContactSubscriber()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * The user-agent interceptor goes in first, so it sees each request before any interceptor
     * added later.
     */
    private fun httpClientBuilderWithUserAgent(userAgent: String): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .addInterceptor { interceptWithUserAgent(userAgent, it) }

    /**
     * Only the first call takes effect; later calls log a warning and ignore their arguments, even
     * when those differ.
     */
    @JvmStatic
    fun initInstance(
        context: Context,
        competitionMode: CompetitionMode,
        competitorPackageName: String,
        canScheduleBackup: Boolean,
        allowNetworkUsageInRoaming: Boolean
    ) {
        if (isInitialized) {
            Logger.main().w(TAG, "ContactManager already initialized, skipping second initialization.")
            return
        }
        this.context = context
        this.competitionMode = competitionMode
        this.competitorPackageName = competitorPackageName
        this.canScheduleBackup = canScheduleBackup
        this.allowNetworkUsageInRoaming = allowNetworkUsageInRoaming

        prefs = Prefs(context)

        backupProcessor = BackupProcessor()
        plannedBackupProcessor = PlannedBackupProcessor()
        restoreProcessor = RestoreProcessor()
        recoverProcessor = RecoverProcessor()
        contactComponent = ContactComponent.COMPANION.create(this.context).apply {
            blackList = provideBlackList()
        }
        // INTEGRATION picks the integration analyzer, and every other mode gets the standalone
        // one.
        competitionAnalyzer = if (competitionMode == CompetitionMode.INTEGRATION)
            IntegrationCompetitionAnalyzer(this.context)
        else
            StandaloneCompetitionAnalyzer(this.context)
        // Set last, so if any constructor above throws, the flag stays false and a later call runs
        // the whole setup again.
        isInitialized = true
    }

    /**
     * WorkManager.initialize throws IllegalStateException when an instance already exists; that
     * case is only logged.
     */
    private fun initializeWorkManager() {
        try {
            WorkManager.initialize(
                context,
                Configuration.Builder()
                    .setMinimumLoggingLevel(Log.INFO)
                    .build()
            )
            Logger.main().i(TAG, "Work-manager initialized")
        } catch (e: IllegalStateException) {
            Logger.main().e(TAG, "Work-manager already initialized")
        }
    }

    /**
     * getInstance throws IllegalStateException when WorkManager has not been initialized; this
     * then initializes it with INFO as the minimum log level and asks again.
     */
    internal val workManager: WorkManager by lazy {
        try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            Logger.main().i(TAG, "initializing work-manager ${e.message}")
            initializeWorkManager()
            WorkManager.getInstance(context)
        }
    }

    @JvmStatic
    fun isInitialized() = isInitialized

    /**
     * Does nothing once prepared, until logoutAndReset clears the flag. The token is stored but
     * not logged.
     */
    @JvmStatic
    fun prepareToWork(
        baseUrl: String,
        token: String,
        profileId: String,
        userAgent: String,
        deviceId: String,
        certPinList: List<CertificatePinningConfig>? = null,
        sslSocketFactory: SSLSocketFactory? = null,
        trustManager: X509TrustManager? = null
    ) {
        if (isPreparedToWork) return
        Logger.main().i(TAG, "Preparing to work")
        Logger.main().v(TAG, "baseUrl: $baseUrl")
        Logger.main().v(TAG, "userAgent: $userAgent")
        Logger.main().v(TAG, "userProfileId: $profileId")
        Logger.main().v(TAG, "uniqueDeviceId: $deviceId")
        this.baseUrl = baseUrl
        this.userAgent = userAgent
        this.userProfileId = profileId
        this.token = token
        this.deviceId = deviceId
        this.certPinList = certPinList
        this.sslSocketFactory = sslSocketFactory
        this.trustManager = trustManager
        // Set before the planned-backup processor is prepared, so any builder it calls passes the
        // check.
        isPreparedToWork = true
        plannedBackupProcessor.prepareToWork()
        Logger.main().i(TAG, "Prepared to work")
    }

    /**
     * Returns a new builder on each call. For example, an empty userAgent and no pins give a plain
     * builder with only the roaming interceptor. The SSL factory is applied only when a trust
     * manager was also supplied.
     */
    internal fun getHttpClientBuilder(): OkHttpClient.Builder {
        check(isPreparedToWork) { "ContactManager not prepared to work" }
        return (if (userAgent.isEmpty()) OkHttpClient.Builder()
        else httpClientBuilderWithUserAgent(userAgent)).apply {
            getCertPinBuilder()?.let {
                certificatePinner(it.build())
            }
            sslSocketFactory?.let {
                val tm = trustManager
                if (tm != null) {
                    sslSocketFactory(it, tm)
                }
            }
            addInterceptor(CheckRoamingInterceptor())
        }
    }

    /**
     * Retrofit requires the base URL to end in "/", so a value passed to prepareToWork without one
     * makes build() or baseUrl() throw.
     */
    internal fun getRetrofitBuilder(): Retrofit.Builder {
        check(isPreparedToWork) { "ContactManager not prepared to work" }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
    }
}

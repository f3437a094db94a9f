/*
 * Builds the core once on a Wi-Fi network and checks two of its parts. The work wizard's
 * registered factory must be the one WorkManager uses to make a worker. The session manager's
 * start hands the token and base URL to the credentials, and its stop logs the token out at the
 * backend replacement. The core is reached through a lazy property, so the first test that touches
 * it also runs onWifi before the first build.
 */
package com.evsatro.sdk.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.impl.work.workers.WorkerDummy
import com.evsatro.sdk.core.logger.LogInterceptor
import com.evsatro.sdk.core.logger.LogLevel
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.work.ChildWorkerFactory
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/** The core as the app builds it: CoreManager.build(application, listOf(its log interceptor)). */
@RunWith(RobolectricTestRunner::class)
class CoreManagerTest {
    /**
     * Only warnings and errors reach the test output, with their tag and throwable.
     */
    private val interceptor = object : LogInterceptor {
        override fun intercept(level: LogLevel, global: Boolean, tag: String, message: String, throwable: Throwable?) {
            if (level == LogLevel.Warn || level == LogLevel.Error) println("[$level] $tag: $message $throwable")
        }
    }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy so the network is switched to Wi-Fi just before CoreManager.build runs.
     */
    private val core: CoreManager by lazy {
        onWifi()
        CoreManager.build(app, listOf(interceptor))
    }

    /**
     * Robolectric's default network is a roaming cellular one, which the core refuses to use. The
     * core is built once per process (later builds return it), so this holds for the first build.
     */
    private fun onWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network Robolectric reports is the one whose capabilities are replaced; the
        // !! fails at once if there is none.
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    @Test
    fun workManagerRunsWorkersThroughTheRegisteredFactories() {
        val created = Collections.synchronizedList(mutableListOf<String>())
        // The factory records each worker id it serves, so the test can tell that WorkManager went
        // through it, and did so only once.
        core.workWizard.addWorkerFactory(WorkerDummy::class.java, object : ChildWorkerFactory {
            override fun create(context: Context, workerParameters: WorkerParameters) =
                WorkerDummy(context, workerParameters).also { created += workerParameters.id.toString() }
        })
        core.workWizard.initWorkManager()

        val request = OneTimeWorkRequest.Builder(WorkerDummy::class.java).build()
        val workManager = WorkManager.getInstance(core.context)
        // Waits up to 10 seconds for the enqueue itself; the loop below then waits, also up to 10
        // seconds, for the work to finish.
        workManager.enqueue(request).result.get(10, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 10_000
        var info = workManager.getWorkInfoById(request.id).get(5, TimeUnit.SECONDS)
        // Stops on a finished state or at the deadline; the assertion after it then tells a
        // timeout apart from a failure.
        while (info?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper() // WorkManager starts workers on the main thread
            Thread.sleep(20)
            info = workManager.getWorkInfoById(request.id).get(5, TimeUnit.SECONDS)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        assertEquals(listOf(request.id.toString()), created)
    }

    @Test
    fun sessionTokenReachesTheBackendAndStopLogsItOut() = runBlocking {
        val backend = BackendServer.shared()
        val token = backend.createUserAndToken("+70000000001", "secret")
        // A second build, without the interceptor list, returns the instance the lazy property
        // already holds.
        assertSame(core, CoreManager.build(app))

        core.sessionManager.start(false, backend.baseUrl(), token, "1", "tests")
        assertTrue(core.sessionManager.isSessionActive)
        assertEquals(SessionState.ACTIVE, core.sessionManager.stateFlow.value)
        // The credentials take the base URL given to start.
        assertEquals(backend.baseUrl(), core.credentials.baseUrl)

        core.sessionManager.stop()
        // The network session unit logs out with the session's token before the core clears it.
        assertEquals(-1L, backend.userIdOfToken(token))
        assertNull(core.credentials.accessToken)
        assertEquals(SessionState.INACTIVE, core.sessionManager.stateFlow.value)
    }
}

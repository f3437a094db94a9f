/*
 * Builds the session manager, network monitor and component provider by hand, with no core around
 * them, against a fresh backend replacement for each test. Each service comes from a new OkHttp
 * client carrying the provider's authentication interceptor. The session that interceptor reads
 * from is restarted between calls, so one service instance shows how the token, HTTP refusals, an
 * upload over quota and the roaming state are handled per request. Network state changes by
 * calling the registered connectivity callbacks directly, which is how the monitor learns of Wi-Fi
 * or roaming.
 */
package com.evsatro.sdk.core.impl.network.components

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.evsatro.sdk.core.impl.logger.LoggerWrapperImpl
import com.evsatro.sdk.core.impl.network.monitor.NetworkMonitorImpl_Factory
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.impl.network.services.upload.document.HttpServiceUploadDocument
import com.evsatro.sdk.core.impl.network.services.upload.document.data.DocumentRequestBody
import com.evsatro.sdk.core.impl.network.settings.NetworkSettingsManagerImpl_Factory
import com.evsatro.sdk.core.impl.session.SessionManagerImpl_Factory
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.HttpException
import stubs.backend.BackendServer

/**
 * The core's network components joined as the core component joins them: the session manager is
 * the credentials source, the network monitor feeds the roaming check, and services are built from
 * createHttpClientBuilder + authenticationInterceptor + createRetrofitBuilder.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkComponentProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val logger = LoggerWrapperImpl(emptyList(), emptyList())
    /**
     * Owns the session manager's coroutines; it is cancelled after each test, before the backend
     * stops.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val session = SessionManagerImpl_Factory.newInstance(scope, Dispatchers.IO, logger)
    private val components = NetworkComponentProvider_Factory.newInstance(
        NetworkMonitorImpl_Factory.newInstance(context, logger), session, NetworkSettingsManagerImpl_Factory.newInstance()
    )
    /**
     * Started for each test with start(), unlike the process-wide shared() used elsewhere, and
     * stopped in stopBackend.
     */
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        // Robolectric's default network is cellular without NOT_ROAMING, which the monitor reads as roaming
        reportNetwork(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
    }

    @After
    fun stopBackend() {
        scope.cancel()
        backend.stop()
    }

    /** Hands the monitor's registered callback a validated network with this transport and extra capability. */
    private fun reportNetwork(transport: Int, vararg capabilities: Int) {
        // INTERNET and VALIDATED are always added, so only the transport and NOT_ROAMING decide
        // what the monitor sees.
        val caps = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(transport)
            (capabilities + NetworkCapabilities.NET_CAPABILITY_INTERNET + NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Every registered callback, the monitor's included, gets the new capabilities for the
        // current active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, caps) }
    }

    private inline fun <reified S> service(): S {
        // Each call builds a new client, but the interceptor is always the provider's own, which
        // takes the token from the session for each request.
        val client = components.createHttpClientBuilder().addInterceptor(components.authenticationInterceptor).build()
        return components.createRetrofitBuilder().client(client).build().create(S::class.java)
    }

    private suspend fun startSession(token: String) {
        // Stopping first ends any earlier session, so each call starts a fresh one with the given
        // token.
        session.stop()
        session.start(false, backend.baseUrl(), token, null, "core-test")
    }

    @Test
    fun theSessionTokenGoesOnEachRequestAndRefusalsBecomeLayerExceptions() = runBlocking {
        val token = backend.createUserAndToken("+10000000001", "secret")
        val userId = backend.userIdOfToken(token).toString()
        startSession(token)
        val families = service<HttpFamilyService>()

        // A new user has no families, so the first, authorized call returns an empty list.
        assertEquals(0, families.getFamilies(userId).embedded.families.size)

        // The token is read per request: the same client now speaks for another user (403, left as is)
        startSession(backend.createUserAndToken("+10000000002", null))
        // A 403 stays a plain retrofit HttpException, while the unknown token below becomes an
        // UnauthorizedException.
        assertEquals(403, (runCatching { families.getFamilies(userId) }.exceptionOrNull() as HttpException).code())

        startSession("unknown-token")
        val unauthorized = runCatching { families.getFamilies(userId) }.exceptionOrNull()
        assertTrue(unauthorized.toString(), unauthorized is UnauthorizedException)
        // The exception carries the full request URL.
        assertEquals("${backend.baseUrl()}/api/2/users/$userId/families", (unauthorized as UnauthorizedException).url)
    }

    @Test
    fun anUploadOverTheQuotaBecomesQuotaExceeded() = runBlocking {
        val token = backend.createUserAndToken("+10000000003", null)
        val userId = backend.userIdOfToken(token)
        // A 5-byte quota against the 10-byte file below puts the upload over the limit.
        backend.setQuota(userId, 5)
        startSession(token)
        val file = File(context.cacheDir, "ten-bytes").apply { writeBytes(ByteArray(10)) }
        val url = "${backend.baseUrl()}/api/2/users/$userId/fs/upload/upload-1"
        val body = DocumentRequestBody(Uri.fromFile(file), 0, 10, null, context, Job(), components.okHttpClient.dispatcher)

        val error = runCatching {
            service<HttpServiceUploadDocument>().putDocument(url, "application/octet-stream", "10", "{}", body)
        }.exceptionOrNull()

        assertTrue(error.toString(), error is QuotaExceededException)
        // QuotaExceededException keeps the upload URL it was raised for.
        assertEquals(url, (error as QuotaExceededException).url)
    }

    @Test
    fun inRoamingRequestsStopUntilRoamingUploadIsEnabled() = runBlocking {
        val token = backend.createUserAndToken("+10000000004", null)
        val userId = backend.userIdOfToken(token).toString()
        startSession(token)
        val families = service<HttpFamilyService>()
        assertEquals(0, families.getFamilies(userId).embedded.families.size)
        // Cellular without NOT_ROAMING: the device is roaming
        reportNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)

        // The same service, unchanged, now fails with DeviceInRoamingException.
        assertTrue(runCatching { families.getFamilies(userId) }.exceptionOrNull() is DeviceInRoamingException)

        components.isRoamingUploadEnabled.set(true)
        // The flag is also read per request, so the service does not need to be rebuilt.
        assertEquals(0, families.getFamilies(userId).embedded.families.size)
    }
}

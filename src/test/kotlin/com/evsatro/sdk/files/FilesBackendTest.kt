/*
 * Builds the files SDK's OperationService by hand from NetworkModule's providers against a backend
 * server started and stopped for each test, with an in-memory database. The session helper fixes
 * token, profile id and base URL. operationService threads that session through the auth
 * interceptor, client and logging interceptor, then wraps the one service in a Lazy for the
 * repositories. Tests call the root links and reserved-id repositories with a valid token and with
 * a changed one.
 */
package com.evsatro.sdk.files

import androidx.room.Room
import com.evsatro.sdk.core.impl.logger.LoggerWrapperImpl
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManagerImpl
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.di.module.NetworkModule
import com.evsatro.sdk.files.internal.mapper.RootLinksToRootLinksEntityMapperImpl
import com.evsatro.sdk.files.internal.repository.reservedid.ReservedIdFetchRepositoryImpl
import com.evsatro.sdk.files.internal.repository.root_links.RootLinksRepositoryImpl
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.OperationService
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * The files SDK's operation service, built by its own network module, against the backend
 * replacement: root links saved to the database, node ids reserved, and a rejected token.
 */
@RunWith(RobolectricTestRunner::class)
class FilesBackendTest {
    private lateinit var server: BackendServer
    private lateinit var db: FileDatabase
    /**
     * One logger for the class, handed to the HTTP logger and to each repository.
     */
    private val logger = LoggerWrapperImpl(emptyList(), emptyList())

    @Before
    fun setUp() {
        server = BackendServer.start()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FileDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * The base URL is given a trailing slash after the server's base URL, and the numeric user id
     * is returned as a string profile id.
     */
    private fun session(token: String, userId: Long) = object : SessionRepository {
        override fun getAccessToken() = token
        override fun getProfileId() = userId.toString()
        override fun getBaseUrl() = server.baseUrl() + "/"
        override fun getUserAgent() = "files-test"
    }

    /**
     * Each call builds a new client and service; the Lazy only returns that built instance, so
     * nothing is deferred.
     */
    private fun operationService(session: SessionRepository): Lazy<OperationService> {
        val module = NetworkModule()
        val client = module.provideOkHttpClient(module.provideAuthInterceptor(session))
        val logging = module.providesHttpLoggingInterceptor(module.provideBaseOkHttpLogger(logger))
        val service = module.provideOperationService(session, client, logging)
        return Lazy { service }
    }

    @Test
    fun rootLinksAreFetchedOnceAndNodeIdsAreReserved() = runBlocking {
        val token = server.createUserAndToken("+79990000201", "secret")
        val session = session(token, server.userIdOfToken(token))
        val service = operationService(session)

        val rootLinks = RootLinksRepositoryImpl(
            db, session, service, Dispatchers.IO, CoroutineScopeManagerImpl(logger),
            RootLinksToRootLinksEntityMapperImpl(), logger,
        )
        // The first read goes to the backend; the single-node link is a template holding a
        // {node_id} placeholder.
        val links = rootLinks.getRootLinks()?.links
        assertNotNull(links?.nodes?.href)
        assertTrue(links!!.node!!.href.contains("{node_id}"))
        // Stored: the second read comes from the database.
        assertEquals(links, db.rootLinksDao().getRootLinks()?.links)

        val ids = ReservedIdFetchRepositoryImpl(session, service, Dispatchers.IO, logger).fetchIds(3)
        // Three ids are asked for, and the set size checks they are all distinct.
        assertEquals(3, ids.toSet().size)
    }

    @Test
    fun rejectedTokenIsCriticalAndReachesTheCaller() = runBlocking {
        val token = server.createUserAndToken("+79990000202", "secret")
        // The prefix makes the token one the backend refuses, while the user id stays real.
        val session = session("not-$token", server.userIdOfToken(token))
        try {
            // fetchIds must throw; reaching fail means it returned normally despite the refusal.
            ReservedIdFetchRepositoryImpl(session, operationService(session), Dispatchers.IO, logger).fetchIds(2)
            fail("expected UnauthorizedException")
        } catch (e: UnauthorizedException) {
            // mapped by the call adapter from the backend's 401, and not retried
        }
    }
}

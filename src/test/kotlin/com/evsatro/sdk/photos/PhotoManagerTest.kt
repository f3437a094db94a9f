/*
 * Runs the photos SDK on top of a real CoreManager in Robolectric against the shared backend
 * server, each test as a new user signed in after Wi-Fi is reported. Photos and albums are put on
 * the backend with raw HTTP calls, then read back through the timeline, albums, trash and shared
 * links. RxJava operations are awaited with blocking calls and flows with first under a timeout.
 * Some tests swap RxJava's io scheduler to make an operation fail or stay pending at a set point,
 * restoring it in finally.
 */
package com.evsatro.sdk.photos

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evsatro.sdk.core.CoreManager
import com.evsatro.sdk.core.competition.CompetitionMode
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.operations.download.DownloadedPaths
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import stubs.backend.BackendServer

/**
 * The photos SDK as the app joins it: CoreManager.build, PhotoManager.build on it, a started
 * session, then the timeline, albums and trash against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.shared()
    private val core = CoreManager.build(context).also { it.workWizard.initWorkManager() }
    private val photos = PhotoManager.build(core, CompetitionMode.STANDALONE, "com.evsatro.NO_COMPETITOR_APP", true)
    private lateinit var token: String
    private lateinit var userId: String

    @Before
    fun signIn(): Unit = runBlocking {
        // Robolectric's default network is cellular without NOT_ROAMING, which the monitor reads as roaming
        val caps = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, caps) }
        // A random four-digit tail gives each test its own user, so the timeline counts see only
        // that test's uploads.
        token = backend.createUserAndToken("+1000020" + (1000..9999).random(), null)
        userId = backend.userIdOfToken(token).toString()
        // Any earlier session is stopped so start begins from none; the album-after-failure test
        // calls signIn again mid-test.
        core.sessionManager.stop()
        core.sessionManager.start(false, backend.baseUrl(), token, userId, "photos-test")
    }

    @After
    fun stopSession(): Unit = runBlocking { core.sessionManager.stop() }

    /** Puts one photo on the backend as another device of the user would (one-part upload). */
    private fun uploadToBackend(name: String) {
        val request = Request.Builder()
            .url("${backend.baseUrl()}/api/2/users/$userId/photos/upload/bk/${UUID.randomUUID()}")
            .header("Mountbit-Auth", token)
            .header("Upload-Params", """{"file_name":"$name"}""")
            .put(name.toByteArray().toRequestBody())
            .build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    /** Calls the backend as the signed-in user and reads its JSON answer. */
    private fun call(method: String, url: String, body: String) = OkHttpClient().newCall(
        Request.Builder().url(url).header("Mountbit-Auth", token).method(method, body.toRequestBody()).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /**
     * Asks for a backend reload, waiting up to 10 seconds, then waits for the timeline flow to
     * hold exactly count photos.
     */
    private fun reloadedTimeline(count: Int): List<PhotoItem> {
        photos.getTimeline().reloadBackend(true).blockingAwait(10, TimeUnit.SECONDS)
        return timelinePhotos { it.size == count }
    }

    /**
     * The flow's first list matching the predicate within 10 seconds; otherwise withTimeout throws
     * and fails the test.
     */
    private fun timelinePhotos(predicate: (List<PhotoItem>) -> Boolean): List<PhotoItem> = runBlocking {
        withTimeout(10_000) { photos.getTimeline().createFlow().first(predicate) }
    }

    @Test
    fun backendPhotosAreSavedAndReadBackThroughTheTimeline() {
        uploadToBackend("a.jpg")
        uploadToBackend("b.jpg")
        val items = reloadedTimeline(2)
        // Both photos came from the backend, so each must have a backend id and be the user's own.
        assertTrue(items.all { it.backendId != null && it.isMyOwn })
    }

    @Test
    fun aLinkOpenedBeforeTheSessionStartsOpensOnceItHasStarted(): Unit = runBlocking {
        val base = "${backend.baseUrl()}/api/2/users/$userId/photos"
        // An album is created and shared to all through direct calls; the link key is the last
        // segment of its public URL.
        val album = call("POST", "$base/albums?type=simple&description=Trip", "").get("id").asString
        val link = call("PUT", "$base/albums/$album/share", "{\"access_type\":\"all\"}")
            .getAsJsonObject("_links").getAsJsonObject("public_url").get("href").asString.substringAfterLast('/')
        core.sessionManager.stop()
        // the refused open ends at once, as on a fast io thread, before its operation is stored
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The first open is not awaited; the handler is reset in finally whether or not it throws.
        try { photos.getSharedLinks().openSharedLink(link) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        // A different user then starts the session, and the same key must open the album with its
        // description.
        val other = backend.createUserAndToken("+1000030" + (1000..9999).random(), null)
        core.sessionManager.start(false, backend.baseUrl(), other, backend.userIdOfToken(other).toString(), "photos-test")
        assertEquals("Trip", photos.getSharedLinks().openSharedLink(link).single.blockingGet().description)
    }

    @Test
    fun aReloadAfterABackendScanThatFailedAtOnceScansAgain() {
        // the scan fails at once on the io thread, before scan() has kept it as the running one
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The scan's failure is discarded; the later reload must scan afresh and find the uploaded
        // photo.
        try { runCatching { photos.getTimeline().reloadBackend(true).blockingAwait() } } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        uploadToBackend("f.jpg")
        assertEquals(1, reloadedTimeline(1).size)
    }

    @Test
    fun aPhotoWithoutExtensionExportedTwiceGetsANumberedNameWithoutATrailingDot() {
        uploadToBackend("notes")
        val photo = reloadedTimeline(1).single()
        // the first export stays in the export cache, so the second one takes the next free name
        val dirs = (1..2).map {
            val status = photos.getTimeline().exportPhotos(listOf(photo)).statusObservable.blockingLast()
            // The status observable's last emission holds the single exported path, whose parent
            // is the export directory.
            File((status.downloadedTargets as DownloadedPaths).pathList.single()).parentFile!!
        }
        // distinct().single() checks that both exports used the same directory before its sorted
        // listing is compared.
        assertEquals(listOf("notes", "notes (1)"), dirs.distinct().single().list()!!.sorted())
    }

    @Test
    fun anAlbumCreatedWithATimelinePhotoIsStoredWithItsContent() = runBlocking {
        uploadToBackend("c.jpg")
        val photo = reloadedTimeline(1).single()
        val albums = photos.getAlbums()
        // The photo goes in by its local id, and the returned album carries the description.
        val album = albums.createAlbum("Trip", AlbumType.SIMPLE, setOf(photo.id)).single.blockingGet()
        assertEquals("Trip", album.description)
        // The stored album and its content may follow the creation later, so each flow is awaited
        // until it holds them; content is matched by backend id.
        val stored = withTimeout(10_000) { albums.createAlbumItemFlow(album.id).first { it != null } }
        assertEquals(album.id, stored!!.id)
        val content = withTimeout(10_000) { albums.createAlbumContentFlow(album.id).first { it.isNotEmpty() } }
        assertEquals(listOf(photo.backendId), content.map { it.backendId })
    }

    @Test
    fun anAlbumIsCreatedAfterACreationThatFailedWithoutASession() = runBlocking {
        core.sessionManager.stop()
        // the failure ends on the io thread before create() has buffered the operation
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            // Without a session the creation must fail; only that failure is checked.
            assertTrue(runCatching { photos.getAlbums().createAlbum("Trip", AlbumType.SIMPLE, emptySet()).single.blockingGet() }.isFailure)
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // signIn starts a session for a new user and reports Wi-Fi again before the retry.
        signIn()
        uploadToBackend("e.jpg")
        val photo = reloadedTimeline(1).single()
        assertEquals("Trip", photos.getAlbums().createAlbum("Trip", AlbumType.SIMPLE, setOf(photo.id)).single.blockingGet().description)
    }

    @Test
    fun aDeletedPhotoGoesToTheTrashAndARestoreBringsItBack() = runBlocking {
        uploadToBackend("d.jpg")
        val photo = reloadedTimeline(1).single()
        photos.getTimeline().deletePhotos(listOf(photo)).single.blockingGet()
        // The deleted photo must leave the timeline flow, awaited until it is empty.
        timelinePhotos { it.isEmpty() }

        val trash = photos.getTimelineTrash()
        trash.fetch()
        // fetch fills the trash, whose section observable over all times, 0 to Long.MAX_VALUE, is
        // read until non-empty.
        val trashed = trash.createSectionPhotosObservable(0..Long.MAX_VALUE).filter { it.isNotEmpty() }.blockingFirst()
        assertEquals(listOf(photo.backendId), trashed.map { it.backendId })

        trash.restorePhotos(trashed).single.blockingGet()
        // After the restore a backend reload shows the same photo in the timeline again.
        assertEquals(listOf(photo.backendId), reloadedTimeline(1).map { it.backendId })
    }

    @Test
    fun aTimelinePhotosContentIsReadThroughItsContentLink() {
        uploadToBackend("e.jpg")
        val photo = reloadedTimeline(1).single()
        // The content read through the photo's link carries the file name given at upload.
        assertEquals("e.jpg", photos.getTimeline().getPhotoContent(photo).blockingGet().fileName)
    }

    @Test
    fun anAlbumsCollaboratorIsReadBackOnceFetched(): Unit = runBlocking {
        val album = photos.getAlbums().createAlbum("Trip", AlbumType.SIMPLE, emptySet()).single.blockingGet().id
        val share = "${backend.baseUrl()}/api/2/users/$userId/photos/albums/$album/share"
        call("PUT", share, "{\"access_type\":\"collaborators\"}")
        // The collaborator is added on the backend directly, so the SDK learns of it only through
        // the fetch.
        val id = call("POST", "$share/collaborators", "{\"phone_or_email\":\"+10000400001\"}").get("id").asString
        val shared = photos.getSharedLinks()
        // the list shown before the fetch follows it
        val lists = shared.createCollaboratorListFlow(album).produceIn(this)
        assertEquals(emptyList<Any>(), withTimeout(10_000) { lists.receive() })
        shared.fetchCollaborators(album).completable.blockingAwait()
        assertEquals(listOf("+10000400001"), withTimeout(10_000) { lists.receive() }.map { it.phoneOrEmail })
        // The channel is cancelled so runBlocking can return.
        lists.cancel()
        assertEquals("+10000400001", shared.getCollaborator(id).blockingGet().phoneOrEmail)
    }

    @Test
    fun anEditedLinkIsReturnedAndStoredWithItsNewValues(): Unit = runBlocking {
        val album = photos.getAlbums().createAlbum("Trip", AlbumType.SIMPLE, emptySet()).single.blockingGet().id
        val shared = photos.getSharedLinks()
        // The link is made public first; the edit then changes only the permission.
        shared.createSharedLink(album, SharedLinkItem.Configuration(SharedLinkItem.Type.PUBLIC)).single.blockingGet()
        val writable = SharedLinkItem.Configuration(permission = SharedLinkItem.Permission.ALLOW_EDITING)
        assertEquals(SharedLinkItem.Permission.ALLOW_EDITING, shared.editSharedLink(album, writable).single.blockingGet().sharedLinkItem.permission)
        // The stored link list is awaited until the album's link shows the new permission.
        withTimeout(10_000) { shared.createSharedLinkItemListFlow().first { links -> links.any { it.albumId == album && it.permission == SharedLinkItem.Permission.ALLOW_EDITING } } }
        // A second edit switches to a list of users with one view-only collaborator, and the
        // returned item has the new type.
        val users = SharedLinkItem.Configuration(SharedLinkItem.Type.LIST_OF_USERS, collaborators = listOf(SharedLinkItem.Collaborator("+10000400002", SharedLinkItem.Permission.VIEW_ONLY)))
        assertEquals(SharedLinkItem.Type.LIST_OF_USERS, shared.editSharedLink(album, users).single.blockingGet().sharedLinkItem.type)
    }

    @Test
    fun aCancelledCollaboratorFetchEndsItsCallersWait() {
        // the io thread never runs the fetch, so it is still pending when cancelled
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from {} }
        // The handler is restored as soon as the fetch has been started.
        val fetch = try { photos.getSharedLinks().fetchCollaborators("album") } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        // Cancelling by the operation id must make the completable fail with
        // CancellationException. blockingAwait with a timeout returns false on a hang rather than
        // throwing, so a hang fails the type check.
        photos.getSharedLinks().cancelOperation(fetch.id)
        assertTrue(runCatching { fetch.completable.blockingAwait(5, TimeUnit.SECONDS) }.exceptionOrNull() is CancellationException)
    }

    @Test
    fun aCancelledLinkEditEndsItsCallersWait() {
        // the io thread never runs the edit, so it is still pending when cancelled
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from {} }
        // The handler is restored as soon as the edit has been started.
        val edit = try { photos.getSharedLinks().editSharedLink("album", SharedLinkItem.Configuration()) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        photos.getSharedLinks().cancelOperation(edit.id)
        // timeout turns a hang into a TimeoutException, so only a cancellation that ends the wait
        // passes.
        assertTrue(runCatching { edit.single.timeout(5, TimeUnit.SECONDS).blockingGet() }.exceptionOrNull() is CancellationException)
    }
}

/*
 * Runs the files SDK on top of a real CoreManager in Robolectric against the shared backend
 * server. Before each test signIn reports a Wi-Fi network and starts a session for a new user with
 * a random phone. Tests create nodes directly over HTTP with createOnBackend, then use fetched to
 * sync a folder and read its stored listing. From that listing they drive copy, shared link and
 * open-link calls, and stopSession ends the session after each test.
 */
package com.evsatro.sdk.files

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evsatro.sdk.core.CoreManager
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FilesFetchState
import com.evsatro.sdk.files.data.SharedLinkItem
import com.evsatro.sdk.files.data.share.SharedLinkCommonState
import com.evsatro.sdk.files.usecase.FileListUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * The files SDK as the app joins it: CoreManager.build, FilesManager.build on it, a started
 * session, then folders listed and a node shared against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class FilesManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.shared()
    /**
     * WorkManager is set up on the core inside its initialiser, before the files manager is built
     * from it.
     */
    private val core = CoreManager.build(context).also { it.workWizard.initWorkManager() }
    private val files = FilesManager.build(core)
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
        // A random four-digit tail gives each test its own user, so nodes from other tests do not
        // show up in the listings.
        token = backend.createUserAndToken("+1000030" + (1000..9999).random(), null)
        userId = backend.userIdOfToken(token).toString()
        // Any earlier session is stopped so start begins from none.
        core.sessionManager.stop()
        core.sessionManager.start(false, backend.baseUrl(), token, userId, "files-test")
    }

    @After
    fun stopSession(): Unit = runBlocking { core.sessionManager.stop() }

    /** Creates a node on the backend as another device of the user would; returns its id. */
    private fun createOnBackend(name: String, type: String, parentId: String = ""): String {
        val body = JSONObject().put("name", name).put("type", type).put("parent_id", parentId)
        val request = Request.Builder()
            .url("${backend.baseUrl()}/api/2/users/$userId/fs/root/nodes")
            .header("Mountbit-Auth", token)
            .post(body.toString().toRequestBody())
            .build()
        // use closes the response, also on the return from inside the block.
        OkHttpClient().newCall(request).execute().use {
            assertTrue(it.isSuccessful)
            return JSONObject(it.body!!.string()).getString("id")
        }
    }

    /**
     * resetFetchState clears the last end state so first cannot return one left by an earlier
     * fetch. The state flow is then awaited until Complete or Error, up to 10 seconds. An Error
     * rethrows its cause, and a Complete reads the folder's stored listing by name with dirs
     * first.
     */
    private fun fetched(parentId: String): List<FileItem> = runBlocking {
        files.fileSync.resetFetchState()
        files.fileSync.fetchFiles(parentId)
        withTimeout(10_000) {
            val state = files.fileSync.fetchFilesStateFlow.first { it is FilesFetchState.Complete || it is FilesFetchState.Error }
            if (state is FilesFetchState.Error) throw state.throwable
            files.fileListing.getFilesByParentIdAsFlow(parentId, FileListUseCase.SortType.NAME_ASC_DIR_FIRST).first()
        }
    }

    @Test
    fun aFolderIsListedFromTheBackendDirsFirst() {
        val docs = createOnBackend("Docs", "dir")
        createOnBackend("a.txt", "file")
        createOnBackend("inner.txt", "file", docs)

        // Root lists Docs and a.txt but not inner.txt, which is inside Docs; Docs comes first as a
        // dir.
        val root = fetched("")
        assertEquals(listOf("Docs", "a.txt"), root.map { it.name })
        assertEquals(FileItem.ItemType.DIR, root[0].itemType)
        assertEquals(listOf("inner.txt"), fetched(docs).map { it.name })
    }

    @Test
    fun aFolderCopyOverTheQuotaFails() = runBlocking {
        val docs = createOnBackend("Docs", "dir")
        val backup = createOnBackend("Backup", "dir")
        // The root is fetched so both dirs are known locally before the copy is asked for.
        fetched("")
        // The account already holds more than its quota, so the backend answers the copy with 402.
        backend.addWalletDocument(userId.toLong(), 10)
        backend.setQuota(userId.toLong(), 5)
        // copyMulti must throw QuotaExceededException; reaching fail means it returned.
        try {
            files.fileOperation.copyMulti(listOf(docs), backup)
            fail("expected QuotaExceededException")
        } catch (e: QuotaExceededException) {
            // reported to the caller, not returned as a finished copy
        }
    }

    @Test
    fun aFileIsSharedByLinkEditedAndUnshared() = runBlocking {
        createOnBackend("report.txt", "file")
        val file = fetched("").single()
        val links = files.fileSharedLinks

        // A public link: its URL holds /links/fs/, and fetching it back gives the node's file
        // name.
        val created = links.createSharedLink(file.id, SharedLinkItem.Configuration(type = SharedLinkItem.Type.PUBLIC))
        assertEquals(SharedLinkItem.Type.PUBLIC, created.sharedLinkItem.type)
        assertTrue(created.sharedLinkItem.link.contains("/links/fs/"))
        assertEquals("report.txt", links.fetchSharedLink(file.id).fileName)

        // A list-of-users link: the collaborator is added on the backend and read back.
        val config = SharedLinkItem.Configuration(
            type = SharedLinkItem.Type.LIST_OF_USERS,
            collaborators = listOf(SharedLinkItem.Collaborator("friend@example.com", SharedLinkItem.Permission.ALLOW_EDITING)),
        )
        val edited = links.editSharedLink(file.id, config)
        assertEquals(1, edited.invitationsSent)
        // fetchCollaborators reports through a state flow rather than its return value, so the
        // state is read after it; its text is the message if it is not Success.
        links.fetchCollaborators(file.id)
        val fetchedState = links.getFetchCollaboratorsStateFlow().value
        assertTrue(fetchedState.toString(), fetchedState is SharedLinkCommonState.Success)
        // The id from the fetched list looks the same collaborator up again, with its permission.
        val collaborator = (fetchedState as SharedLinkCommonState.Success).result.single()
        assertEquals("friend@example.com", collaborator.phoneOrEmail)
        assertEquals(SharedLinkItem.Permission.ALLOW_EDITING, links.getCollaborator(collaborator.id).permission)
        // Only the list changes: the second collaborator is added, the first is kept.
        val more = config.copy(collaborators = config.collaborators!! + SharedLinkItem.Collaborator("+15550001", SharedLinkItem.Permission.VIEW_ONLY))
        // Two collaborators but one invitation, since the first is kept, and the link then counts
        // 2.
        assertEquals(1, links.editSharedLink(file.id, more).invitationsSent)
        assertEquals(2, links.fetchSharedLink(file.id).collaboratorsCount)

        // Deletion also reports through a state flow; afterwards no stored link names the node.
        links.deleteSharedLinks(listOf(file.id))
        assertTrue(links.getDeleteSharedLinksStateFlow().value is SharedLinkCommonState.Success)
        assertTrue(links.createSharedLinkItemListFlow().first().none { it.fileItemId == file.id })
        // The node can be shared again through its restored set-share link.
        assertNull(links.createSharedLink(file.id, SharedLinkItem.Configuration()).sharedLinkItem.expires)
    }

    @Test
    fun aLinksNewPermissionIsReturnedAndStored() = runBlocking {
        createOnBackend("plan.txt", "file")
        val file = fetched("").single()
        val links = files.fileSharedLinks
        links.createSharedLink(file.id, SharedLinkItem.Configuration(type = SharedLinkItem.Type.PUBLIC))
        // Only the permission changes, so no collaborator calls are made.
        val config = SharedLinkItem.Configuration(type = SharedLinkItem.Type.PUBLIC, permission = SharedLinkItem.Permission.ALLOW_EDITING)
        // The returned item and the stored link list read afterwards both carry the new
        // permission.
        assertEquals(SharedLinkItem.Permission.ALLOW_EDITING, links.editSharedLink(file.id, config).sharedLinkItem.permission)
        assertEquals(SharedLinkItem.Permission.ALLOW_EDITING, links.createSharedLinkItemListFlow().first().single { it.fileItemId == file.id }.permission)
    }

    @Test
    fun anotherUsersPublicLinkOpensTheSharedNode() = runBlocking {
        createOnBackend("photo-list.txt", "file")
        val file = fetched("").single()
        val link = files.fileSharedLinks.createSharedLink(file.id, SharedLinkItem.Configuration(type = SharedLinkItem.Type.PUBLIC))
        // The share id is the last path segment of the link URL.
        val shareId = link.sharedLinkItem.link.substringAfterLast("/")

        // Signed in as someone else, the link's key opens the node, stored under its share.
        val other = backend.createUserAndToken("+1000040" + (1000..9999).random(), null)
        // The session is restarted as the second user, so the open runs under a token that does
        // not own the node.
        core.sessionManager.stop()
        core.sessionManager.start(false, backend.baseUrl(), other, backend.userIdOfToken(other).toString(), "files-test")
        val opened = files.fileSharedLinks.openSharedLink(shareId)
        assertEquals("photo-list.txt", opened.name)
    }
}

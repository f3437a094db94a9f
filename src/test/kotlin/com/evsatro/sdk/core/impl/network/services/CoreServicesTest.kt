/*
 * Drives the core SDK end to end in Robolectric against one backend server shared by the class.
 * Each test signs a fresh backend user in through the session manager, then calls the user,
 * account, family or contacts service that the network manager exposes. It checks either their
 * results or the layer's exception types for refusals. reportWifi runs before every test so the
 * connectivity monitor sees a non-roaming network, and stopSession ends the session afterwards so
 * the next signIn starts from none.
 */
package com.evsatro.sdk.core.impl.network.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evsatro.sdk.core.CoreManager
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import com.evsatro.sdk.core.network.services.family.DeletingOwnerNotAllowedException
import com.evsatro.sdk.core.network.services.family.IncorrectPhoneOrEmailException
import com.evsatro.sdk.core.network.services.family.UserAlreadyMemberOfFamilyException
import com.evsatro.sdk.core.network.services.family.UserMemberOfOtherFamilyException
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/**
 * The account, user, family and contacts services as the app gets them: CoreManager.build, a
 * started session, then the network manager's services against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val core = CoreManager.build(context)
    /**
     * A getter, so each use reads the core's network manager at that moment rather than one
     * captured when the field was set.
     */
    private val network get() = core.networkManager

    companion object {
        // One server for the class: the core is built once per process and its services keep the
        // base URL of their first call, as in the app
        private lateinit var backend: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() { backend = BackendServer.shared() }

    }

    /**
     * Builds capabilities with Wi-Fi transport plus not-roaming, internet and validated, then
     * pushes them to every network callback already registered with the shadow connectivity
     * manager.
     */
    @Before
    fun reportWifi() {
        // Robolectric's default network is cellular without NOT_ROAMING, which the monitor reads as roaming
        val caps = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Only callbacks registered before this point receive the capabilities; the active network
        // is taken with !!, so a missing one fails the setup.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, caps) }
    }

    /**
     * Runs after every test, failed ones included, so one test's session is never left on the core
     * for the next.
     */
    @After
    fun stopSession() { runBlocking { core.sessionManager.stop() } }

    /**
     * Creates a backend user and token for the phone, looks up its id and starts a session with
     * the backend's base URL so the services call this server. The stop first clears any session
     * still running. The id is returned as a string and turned back into a Long for backend setup
     * calls.
     */
    private suspend fun signIn(phone: String): String {
        val token = backend.createUserAndToken(phone, null)
        val userId = backend.userIdOfToken(token).toString()
        core.sessionManager.stop()
        core.sessionManager.start(false, backend.baseUrl(), token, userId, "core-test")
        return userId
    }

    /**
     * Returns whatever the block threw, or null if it finished, so a test can assert the type
     * inline; it catches every Throwable, assertion errors included.
     */
    private suspend fun failure(block: suspend () -> Unit): Throwable? =
        try { block(); null } catch (e: Throwable) { e }

    @Test
    fun theUserIsCachedUntilAskedAgainAndLogoutEndsTheToken() = runBlocking {
        val userId = signIn("+10000000101")
        backend.setQuota(userId.toLong(), 1000)
        assertEquals(1000, network.serviceUser.getUser(userId, false).quotaSize)

        // With the quota at 1000 first and then moved to 2000 on the backend, a call with true
        // still gives 1000 and a call with false gives 2000, so true takes the cached user and
        // false asks the backend again.
        backend.setQuota(userId.toLong(), 2000)
        assertEquals(1000, network.serviceUser.getUser(userId, true).quotaSize)
        assertEquals(2000, network.serviceUser.getUser(userId, false).quotaSize)

        // After logOut a fresh fetch must fail with UnauthorizedException; the thrown value's text
        // serves as the assertion message.
        network.serviceAccount.logOut()
        val afterLogout = failure { network.serviceUser.getUser(userId, false) }
        assertTrue(afterLogout.toString(), afterLogout is UnauthorizedException)
    }

    @Test
    fun familyRefusalsBecomeTheLayersExceptions() = runBlocking {
        signIn("+10000000102")
        // The first family is the only one returned with limit 1, and its single member is the
        // creator, kept as the owner for the delete check.
        val family = network.serviceFamily.createFamily("Home", false)
        assertEquals(listOf(family.id), network.serviceFamily.getFamilies(limit = 1).map { it.id })
        val owner = network.serviceFamily.getFamilyMembers(family.id).single()

        // Four refusals, each checked by type only: a second family while in one, an invite to
        // "12", removing the owner, and rejoining with the family's own invite hash.
        assertTrue(failure { network.serviceFamily.createFamily("Second", true) } is UserMemberOfOtherFamilyException)
        assertTrue(failure { network.serviceFamily.inviteIntoFamily(family.id, "12") } is IncorrectPhoneOrEmailException)
        assertTrue(failure { network.serviceFamily.deleteFamilyMember(family.id, owner.id) } is DeletingOwnerNotAllowedException)
        assertTrue(failure { network.serviceFamily.joinToFamily(family.inviteHash, "Me again") } is UserAlreadyMemberOfFamilyException)
    }

    @Test
    fun aBookUpdateIsUploadedAwaitedAndDownloaded() = runBlocking {
        signIn("+10000000103")
        val contacts = network.serviceContacts
        val book = contacts.createBook("phone-book", "Phone")
        // getBooks gives a flow of pages, so toList collects every page and flatten joins them
        // before the ids are compared.
        assertEquals(listOf("phone-book"), contacts.getBooks().toList().flatten().map { it.id })

        val upload = File(context.cacheDir, "update.json").apply {
            writeText("""{"mode":"union","cards":[{"card_hash":"c1","vcard":"BEGIN:VCARD"}]}""")
        }
        val progress = mutableListOf<Float>()
        // The callback collects upload progress; the last value must be 1f, the end of the upload.
        val posted = contacts.updateBook(book.id, core.fileSystemManager.getFile(upload.path)) { progress += it }
        assertEquals(1f, progress.last())
        // The update id is the last segment of the posted update's self link with any trailing
        // slash removed, so a href ending in /updates/42/ gives 42.
        val updateId = posted.links.self!!.href.trimEnd('/').substringAfterLast('/')
        // The awaited update must finish with status 200, after which the book counts the one card
        // sent.
        assertEquals(200, contacts.awaitUpdate(book.id, updateId, 10) {}.result.status)
        assertEquals(1, contacts.getBook(book.id)!!.cardsCount)

        val data = File(context.cacheDir, "book.json")
        // downloadFile gives a flow, so toList drives the download to its end before the file is
        // read.
        contacts.downloadFile(contacts.getBook(book.id)!!.links!!.data!!.href, core.fileSystemManager.getFile(data.path)).toList()
        assertTrue(data.readText().contains("BEGIN:VCARD"))

        contacts.deleteBook(book.id)
        // Once deleted, the book is looked up as null rather than raising an error.
        assertNull(contacts.getBook(book.id))
    }
}

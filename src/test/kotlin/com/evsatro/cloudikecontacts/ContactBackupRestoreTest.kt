/*
 * Runs one end-to-end pass of the contacts library under Robolectric. Two device contacts in
 * different account types go into the in-memory provider, and one account type is switched off
 * through the black list. A backup is then sent to the backend replacement, the device contacts
 * are wiped, and the backed-up book is restored. setUp runs before the test: it starts a fresh
 * backend, mounts DeviceContactsProvider under the contacts authority, grants both contacts
 * permissions and reports a validated internet connection; tearDown stops the server. The last
 * step checks that logging out cancels an account write whose scheduled work is never run.
 */
package com.evsatro.cloudikecontacts

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.cloudikecontacts.core.restore.RestoreProcessor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class ContactBackupRestoreTest {
    /**
     * A new server per test: started in setUp and stopped in tearDown.
     */
    private lateinit var server: BackendServer
    private lateinit var context: Context

    @Before
    fun setUp() {
        server = BackendServer.start()
        context = RuntimeEnvironment.getApplication()
        // Routes the resolver's calls on Contacts URIs in this test to DeviceContactsProvider's
        // in-memory tables.
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The active network gets INTERNET and VALIDATED capabilities, so any query of its
        // capabilities sees a working connection.
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Writes one raw contact and its name and phone rows. The account name is always "owner", so
     * the account ids asserted below are "<type>/owner".
     */
    private fun addDeviceContact(name: String, phone: String, accountType: String) {
        val raw = context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
            put(ContactsContract.RawContacts.ACCOUNT_NAME, "owner")
        })!!
        // The provider appends the new row id to the URI; for example, ".../raw_contacts/1" gives
        // 1, which links both data rows to this raw contact.
        val rawId = raw.lastPathSegment!!.toLong()
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, name)
            put(StructuredName.GIVEN_NAME, name)
        })
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, phone)
            put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    /**
     * Reads one column from every data row of the given mimetype, across all raw contacts, in the
     * provider's row order; use closes the cursor.
     */
    private fun deviceValues(column: String, mimeType: String): List<String> =
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(column), "${ContactsContract.Data.MIMETYPE} = ?", arrayOf(mimeType), null
        )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun backupLeavesOutBlacklistedAccountAndRestoresTheRest() {
        // Alice's account type stays enabled and Bob's is switched off below, so only Alice should
        // reach the backup.
        addDeviceContact("Alice", "+15550001", "com.example.phone")
        addDeviceContact("Bob", "+15550002", "com.example.blocked")
        val token = server.createUserAndToken("+79990000001", "secret")

        // "device-1" passed to prepareToWork comes back as the book id checked after the backup.
        ContactManager.initInstance(context, ContactManager.CompetitionMode.STANDALONE, "com.example.none", false, true)
        ContactManager.prepareToWork(server.baseUrl(), token, server.userIdOfToken(token).toString(), "", "device-1")

        // The account list is read from the device; the blocked account is switched off.
        val blackList = ContactManager.blackList
        // The reload is awaited before the disable call, so the accounts read from the device are
        // known when one of them is switched off.
        blackList.reload().blockingAwait(10, TimeUnit.SECONDS)
        blackList.setAccountsEnabledByAccountType(false, listOf("com.example.blocked")).blockingAwait(10, TimeUnit.SECONDS)
        // An earlier emission may still show the blocked account as enabled; the filter waits for
        // the list where it is disabled, and the timeout fails the test instead of hanging it.
        val accounts = blackList.accountListObservable
            .filter { list -> list.any { it.type == "com.example.blocked" && !it.isEnabled } }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(setOf("com.example.phone/owner", "com.example.blocked/owner"), accounts.map { it.id }.toSet())
        // The phone account counts one contact: Alice.
        assertEquals(1, accounts.first { it.type == "com.example.phone" }.contactCount)

        ContactManager.backupProcessor.backupNow()
        // Only a terminal state passes the filter, so a Failed backup fails the assertEquals at
        // once instead of running into the timeout.
        val backup = ContactManager.backupProcessor.backupStateObservable
            .filter { it is BackupProcessor.BackupState.Succeeded || it is BackupProcessor.BackupState.Failed }
            .timeout(60, TimeUnit.SECONDS).blockingFirst()
        assertEquals(BackupProcessor.BackupState.Succeeded, backup)

        val books = ContactManager.restoreProcessor.getBooks().blockingGet()
        // One book, named after the device id, holding one card: Bob's contact was left out.
        assertEquals(listOf("device-1"), books.map { it.id })
        assertEquals(1, books[0].cardsTotal)
        assertTrue(ContactManager.backupProcessor.lastBackupDate > 0)

        // The device loses its contacts, then the book is restored into it.
        context.contentResolver.delete(ContactsContract.Data.CONTENT_URI, null, null)
        // Data rows are deleted before raw contacts, leaving both tables empty, so the checks
        // after the restore see only restored rows.
        context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null)
        ContactManager.restoreProcessor.restore(books)
        val restore = ContactManager.restoreProcessor.restoreStateObservable
            .filter { it is RestoreProcessor.RestoreState.Succeeded || it is RestoreProcessor.RestoreState.Failed }
            .timeout(60, TimeUnit.SECONDS).blockingFirst()
        assertEquals(RestoreProcessor.RestoreState.Succeeded, restore)
        // Comparing exact lists proves that Bob was not restored and that Alice was not
        // duplicated.
        assertEquals(listOf("Alice"), deviceValues(StructuredName.DISPLAY_NAME, StructuredName.CONTENT_ITEM_TYPE))
        assertEquals(listOf("+15550001"), deviceValues(Phone.NUMBER, Phone.CONTENT_ITEM_TYPE))

        // Signing out while an account write still waits for its thread ends that write as cancelled.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        // The handler is in place only while setAllAccountsEnabled builds its Completable. Any io
        // scheduler taken then is a TestScheduler that is never advanced, so the write stays
        // pending; finally puts back the default at once.
        val write = try { blackList.setAllAccountsEnabled(true) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        ContactManager.handleLogout().blockingAwait(10, TimeUnit.SECONDS)
        // If the write stayed pending, blockingAwait would return false after 10 s without
        // throwing, exceptionOrNull would be null, and the assertion would fail.
        assertTrue(runCatching { write.blockingAwait(10, TimeUnit.SECONDS) }.exceptionOrNull() is CancellationException)
    }
}

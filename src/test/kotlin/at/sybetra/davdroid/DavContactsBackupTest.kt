/*
 * Runs ContactsBackupService end to end against the harness backend. DeviceContactsProvider serves
 * the contacts authority. Most cases register a sync account whose user data points at the backup
 * address book and seed device contacts. Each case binds the service through its AIDL stub, calls
 * backup or restore, and waits for the completion broadcast. The cases cover a round trip, a
 * restore that keeps a newer contact, a restore with no account, and a failed backup. The file
 * also holds waitFor and awaitBroadcast, which the calendars test in the same package uses.
 */
package at.sybetra.davdroid

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import at.sybetra.davdroid.backup.ContactsBackupService
import at.sybetra.davdroid.backup.IContactsBackupService
import com.evsatro.cloudikecontacts.DeviceContactsProvider
import com.evsatro.evsatro.App
import com.evsatro.evsatro.start.AndroidHostRunner
import com.evsatro.evsatro.start.StartHarness
import ezvcard.Ezvcard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The contacts DAV backup as the backup screen runs it: the bound ContactsBackupService backs the
 * device's contacts up to the account's CardDAV address book on the backend replacement and
 * restores them from there.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class)
class DavContactsBackupTest {
    private val host = StartHarness()
    private val context = RuntimeEnvironment.getApplication()
    private val phone = "+79990000002"

    /**
     * Registering the provider before any test routes every ContactsContract URI in this class
     * through DeviceContactsProvider.
     */
    init {
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
    }

    @After
    fun stop() = host.stop()

    @Test
    fun aDeviceContactIsBackedUpToTheAddressBookAndRestoredAfterTheDeviceLostIt() {
        host.backend.createUserAndToken(phone, "secret-2")
        // The user data points the backup at /dav/addressbook/backup/ on the harness backend.
        // davMembers reads that same path below.
        AccountManager.get(context).addAccountExplicitly(Account(phone, "com.evsatro.vodafone"), "secret-2", Bundle().apply {
            putString("user_name", phone)
            putString("auth_preemptive", "false")
            putString("backup_addressbook_url", host.backend.baseUrl() + "/dav/addressbook/backup/")
        })
        // The raw contact belongs to a separate device account, not the sync account. Its id comes
        // from the last path segment of the returned URI.
        val raw = context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.example.phone")
            put(ContactsContract.RawContacts.ACCOUNT_NAME, "owner")
        })!!.lastPathSegment!!.toLong()
        // Name and phone are stored as Data rows tied to that raw contact id.
        insertData(raw, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to "Alice", StructuredName.GIVEN_NAME to "Alice")
        insertData(raw, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to "+15550001", Phone.TYPE to Phone.TYPE_MOBILE)

        // the backup screen binds the service and calls backup()
        val service = Robolectric.buildService(ContactsBackupService::class.java).create().get()
        val backup = IContactsBackupService.Stub.asInterface(service.onBind(Intent(context, ContactsBackupService::class.java)))
        backup.backup()
        // The error extra defaults to true here, so only an explicit false passes. The
        // backup_entries extra must equal 1, matching the single seeded contact.
        val done = awaitBroadcast("at.sybetra.davdroid.action.BACKUP_CONTACTS")
        assertFalse(done.getBooleanExtra("error", true))
        assertEquals(1L, done.getLongExtra("backup_entries", 0))
        // single() fails unless exactly one vCard was uploaded. That card must carry the seeded
        // name and number.
        val card = Ezvcard.parse(host.backend.davMembers(phone, "/dav/addressbook/backup/").single()).first()
        assertEquals("Alice", card.formattedName.value)
        assertEquals(listOf("+15550001"), card.telephoneNumbers.map { it.text })

        // the device loses its contacts, then the backup is restored into it
        context.contentResolver.delete(ContactsContract.Data.CONTENT_URI, null, null)
        // The Data rows are deleted first and then the raw contacts, so the provider is empty
        // before the restore.
        context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null)
        backup.restore()
        assertFalse(awaitBroadcast("at.sybetra.davdroid.action.RESTORE_CONTACTS").getBooleanExtra("error", true))
        // The restore must rebuild both the name row and the phone row from the uploaded card.
        assertEquals(listOf("Alice"), deviceValues(StructuredName.DISPLAY_NAME, StructuredName.CONTENT_ITEM_TYPE))
        assertEquals(listOf("+15550001"), deviceValues(Phone.NUMBER, Phone.CONTENT_ITEM_TYPE))
    }

    @Test
    fun aContactAddedAfterTheBackupIsKeptByTheRestore() {
        // This number differs from the class field, so this case gets its own backend user and
        // account.
        val phone = "+79990000003"
        host.backend.createUserAndToken(phone, "secret-2")
        AccountManager.get(context).addAccountExplicitly(Account(phone, "com.evsatro.vodafone"), "secret-2", Bundle().apply {
            putString("user_name", phone)
            putString("auth_preemptive", "false")
            putString("backup_addressbook_url", host.backend.baseUrl() + "/dav/addressbook/backup/")
        })
        insertData(insertRawContact(), StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to "Alice")
        // the shared adapter an earlier case in this process left is released, as when its service stops
        Robolectric.buildService(ContactsBackupService::class.java).create().destroy()
        val service = Robolectric.buildService(ContactsBackupService::class.java).create().get()
        val backup = IContactsBackupService.Stub.asInterface(service.onBind(Intent(context, ContactsBackupService::class.java)))
        backup.backup()
        assertFalse(awaitBroadcast("at.sybetra.davdroid.action.BACKUP_CONTACTS").getBooleanExtra("error", true))

        // the device loses its contacts, then a new one is saved (not uploaded yet) before the restore
        context.contentResolver.delete(ContactsContract.Data.CONTENT_URI, null, null)
        context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null)
        // This contact is created after the backup, so it exists only on the device.
        val bob = insertRawContact()
        insertData(bob, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to "Bob")
        backup.restore()
        assertFalse(awaitBroadcast("at.sybetra.davdroid.action.RESTORE_CONTACTS").getBooleanExtra("error", true))
        // The result is sorted because the query gives no order. Both names must be present: the
        // restore adds the backed-up contact without removing the newer one.
        assertEquals(listOf("Alice", "Bob"), deviceValues(StructuredName.DISPLAY_NAME, StructuredName.CONTENT_ITEM_TYPE).sorted())
        val rawBob = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, bob)
        // The newer contact's raw row still exists under its original id, so the restore did not
        // replace it.
        assertEquals(1, context.contentResolver.query(rawBob, null, null, null, null)!!.use { it.count })
    }

    @Test
    fun aRestoreWithoutTheSyncAccountEndsWithAnError() {
        // No account is registered in this case, so the restore has no sync account to read from.
        val service = Robolectric.buildService(ContactsBackupService::class.java).create().get()
        val backup = IContactsBackupService.Stub.asInterface(service.onBind(Intent(context, ContactsBackupService::class.java)))
        backup.restore()
        assertTrue(awaitBroadcast("at.sybetra.davdroid.action.RESTORE_CONTACTS").getBooleanExtra("error", false))
    }

    @Test
    fun aFailedBackupKeepsTheLastBackupTime() {
        // This mirrors the calendars case, but uses the contacts key for the stored time.
        host.signIn()
        val token = host.backend.createUserAndToken("+10000000001", null)
        host.call(token, "POST", "/api/1/accounts/set_value/?key=last_contacts_backup_date&value=1000", ByteArray(0))
        val service = Robolectric.buildService(ContactsBackupService::class.java).create().get()
        val backup = IContactsBackupService.Stub.asInterface(service.onBind(Intent(context, ContactsBackupService::class.java)))
        waitFor("the stored last backup time") { backup.lastBackupTime == "1000" }

        backup.backup() // no sync account: the backup fails
        assertTrue(awaitBroadcast("at.sybetra.davdroid.action.BACKUP_CONTACTS").getBooleanExtra("error", false))
        assertEquals("1000", backup.lastBackupTime)
    }

    /**
     * Returns the new raw contact's id, taken from the returned URI. The !! operators throw if the
     * insert yields no URI.
     */
    private fun insertRawContact(): Long =
        context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.example.phone")
            put(ContactsContract.RawContacts.ACCOUNT_NAME, "owner")
        })!!.lastPathSegment!!.toLong()

    /**
     * Every value is stored in its string form, so Phone.TYPE_MOBILE, an Int, goes in as its
     * decimal text.
     */
    private fun insertData(rawId: Long, mimeType: String, vararg values: Pair<String, Any>) {
        context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, rawId)
            put(ContactsContract.Data.MIMETYPE, mimeType)
            for ((k, v) in values) put(k, v.toString())
        })
    }

    /**
     * Reads one column from every Data row of the given MIME type until the cursor runs out. use
     * closes the cursor afterwards.
     */
    private fun deviceValues(column: String, mimeType: String): List<String> =
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(column), "${ContactsContract.Data.MIMETYPE} = ?", arrayOf(mimeType), null
        )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
}

/** Waits up to a minute for what the backup services report from their worker threads. */
internal fun waitFor(what: String, condition: () -> Boolean) {
    // The deadline is 60 000 ms ahead. The condition is polled every 50 ms, and on timeout an
    // AssertionError carrying `what` is thrown.
    val until = System.currentTimeMillis() + 60_000
    while (!condition()) {
        if (System.currentTimeMillis() >= until) throw AssertionError(what)
        Thread.sleep(50)
    }
}

/** The service's completion broadcast (sent from its worker thread). */
internal fun awaitBroadcast(action: String): Intent {
    val context = RuntimeEnvironment.getApplication()
    // Polls the broadcasts recorded on the shadow application until one carries the action.
    waitFor("no $action broadcast") { shadowOf(context).broadcastIntents.any { it.action == action } }
    // The last match is taken, so a later broadcast of the same action wins over an earlier one.
    return shadowOf(context).broadcastIntents.last { it.action == action }
}

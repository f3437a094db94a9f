/*
 * Holds two tests of the copy of contacts into the sync account. ContactsCopyTest requests a sync
 * and hooks Robolectric's log output. The moment the copy logs that it waits for a sync, the hook
 * cancels that sync and notifies the status listeners gathered by the SyncStatusContentResolver
 * shadow. The test then idles the main looper until the copy completes or five seconds pass.
 * ContactsCommitTest installs a provider that refuses every insert, queues one contact through
 * ContactsHelper, and expects safeCommitChanges to throw.
 */
package at.sybetra.davdroid.contact

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.SyncStatusObserver
import android.database.Cursor
import android.database.sqlite.SQLiteFullException
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import at.sybetra.davdroid.resource.Contact
import com.evsatro.evsatro.App
import com.evsatro.evsatro.start.AndroidHostRunner
import com.evsatro.evsatro.start.StartHarness
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLog
import java.io.OutputStream
import java.io.PrintStream

/** The copy of device contacts into the sync account (CLContactManager with ContactsHelper). */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, shadows = [ContactsCopyTest.SyncStatusContentResolver::class])
class ContactsCopyTest {
    private val host = StartHarness()
    private val context = RuntimeEnvironment.getApplication()
    private val syncAccount = Account("+79990000004", "com.evsatro.vodafone")

    @After
    fun stop() {
        // Clearing the hook keeps it from firing in later tests.
        ShadowLog.stream = null
        host.stop()
    }

    @Test
    fun aCopyWaitingForASyncStartsWhenTheSyncEndsJustAsTheWaitBegins() {
        // The account must exist before a sync can be requested for it.
        AccountManager.get(context).addAccountExplicitly(syncAccount, "secret", null)
        // With this status set, the copy is expected to wait for the requested sync, and the log
        // hook below relies on that.
        CLContactManager.setFirstContactsSyncStatus(true)
        ContentResolver.requestSync(syncAccount, ContactsContract.AUTHORITY, Bundle())
        // the sync ends, and the platform tells its status listeners, right after the copy logs that it waits
        ShadowLog.stream = object : PrintStream(OutputStream.nullOutputStream()) {
            // Every ShadowLog line passes through here, but only the copy's wait message triggers
            // the hook.
            override fun println(x: String?) {
                if (x != null && x.contains("Import> wait sync.")) {
                    // The sync is cancelled before the listeners are told, so they see it as ended
                    // when they react. The listener list is copied first so that a listener
                    // removing itself does not change the list being iterated.
                    ContentResolver.cancelSync(syncAccount, ContactsContract.AUTHORITY)
                    SyncStatusContentResolver.listeners.toList().forEach { it.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE) }
                }
            }
        }
        var completed = false
        // The source is a device account. The callback only records completion; every other report
        // is ignored.
        val source = `CLContactManager$AccountProxy`(Account("owner", "com.example.phone"))
        CLContactManager(context.contentResolver).copyContacts(arrayListOf(source), syncAccount, object : `CLContactManager$CopyContactsCompletion` {
            override fun completed() { completed = true }
            override fun failed() {}
            override fun fetchChanged(account: `CLContactManager$AccountProxy`?, countContacts: Int) {}
            override fun preparing(account: `CLContactManager$AccountProxy`?, progress: Int) {}
            override fun progressChanged(account: `CLContactManager$AccountProxy`?, progress: Double, totalProgress: Double, contactIdx: Int, countContacts: Int) {}
        })
        // Each turn idles the main looper, so work the copy posts to the main thread can run. The
        // wait gives up after five seconds, and the assertion then fails.
        val until = System.currentTimeMillis() + 5_000
        while (!completed && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(completed)
    }

    /** The platform's sync status listeners, which Robolectric leaves to a content service it lacks. */
    @Implements(ContentResolver::class)
    class SyncStatusContentResolver : ShadowContentResolver() {
        companion object {
            /**
             * The companion collects every observer registered in the process.
             * addStatusChangeListener returns the observer itself as its handle, so removing by
             * that handle takes it out of the list.
             */
            val listeners = mutableListOf<SyncStatusObserver>()

            @JvmStatic @Implementation
            fun addStatusChangeListener(mask: Int, callback: SyncStatusObserver): Any = callback.also { listeners.add(it) }

            @JvmStatic @Implementation
            fun removeStatusChangeListener(handle: Any) { listeners.remove(handle) }
        }
    }
}

/** A commit of the copy into the sync account, as the copy ends its last batch. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class)
class ContactsCommitTest {
    private val host = StartHarness()
    private val context = RuntimeEnvironment.getApplication()
    private val syncAccount = Account("+79990000005", "com.evsatro.vodafone")

    @After
    fun stop() = host.stop()

    @Test
    fun aBatchTheProviderCannotStoreFailsTheCommit() {
        // This replaces the contacts provider for this test, so every insert into the sync account
        // fails.
        Robolectric.setupContentProvider(FullContactsProvider::class.java, ContactsContract.AUTHORITY)
        AccountManager.get(context).addAccountExplicitly(syncAccount, "secret", null)
        val helper = ContactsHelper(context.contentResolver, `CLContactManager$AccountProxy`(syncAccount))
        // Only one contact is queued. The failure is expected at the commit, when the provider's
        // insert throws.
        helper.insertContact(Contact(1, null, null).apply { displayName = "Alice" }, -1, 0)
        // RuntimeException matches the SQLiteFullException itself as well as any exception that
        // wraps it.
        assertThrows(RuntimeException::class.java) { helper.safeCommitChanges() }
    }

    /** A contacts provider whose storage is full: every insert fails. */
    class FullContactsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every insert throws, queries return null, and updates and deletes report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = throw SQLiteFullException("database or disk is full")
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}

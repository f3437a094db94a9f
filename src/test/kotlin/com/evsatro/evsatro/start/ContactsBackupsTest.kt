package com.evsatro.evsatro.start

import android.Manifest
import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evsatro.cloudikecontacts.DeviceContactsProvider
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.core.backup.BackupProcessor
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * The More tab's contacts row opens the contacts backup screen over the device's contacts; its
 * jobs end in the backend replacement's address books and on the device.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class ContactsBackupsTest {
    private val host = StartHarness()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var token: String
    private lateinit var shell: NavActivity

    @After
    fun stop() = host.stop()

    private fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle() }

    private fun openContacts(vararg names: String) {
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        names.forEach(::addContact)
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
        host.signIn()
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        click(R.id.btnContacts)
    }

    private fun addContact(name: String) {
        val raw = context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.example.phone")
            put(ContactsContract.RawContacts.ACCOUNT_NAME, "owner")
        })!!
        fun data(mime: String, values: ContentValues) = context.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            values.apply { put(ContactsContract.Data.RAW_CONTACT_ID, raw.lastPathSegment!!.toLong()); put(ContactsContract.Data.MIMETYPE, mime) })
        data(StructuredName.CONTENT_ITEM_TYPE, ContentValues().apply { put(StructuredName.DISPLAY_NAME, name); put(StructuredName.GIVEN_NAME, name) })
        data(Phone.CONTENT_ITEM_TYPE, ContentValues().apply { put(Phone.NUMBER, "+1555${name.length}${name[0].code}"); put(Phone.TYPE, Phone.TYPE_MOBILE) })
    }

    /** The backup button; backupNow drops the last result (None) before it starts. */
    private fun backUpNow() {
        click(R.id.anim_btn_manual_backup)
        val result = ContactManager.backupProcessor.backupStateObservable
            .filter { it is BackupProcessor.BackupState.Succeeded || it is BackupProcessor.BackupState.Failed }
            .timeout(60, TimeUnit.SECONDS).blockingFirst()
        assertEquals(BackupProcessor.BackupState.Succeeded, result)
        host.idle()
    }

    private fun get(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(if (path.startsWith("http")) path else host.backend.baseUrl() + "/" + path).header("Mountbit-Auth", token).build()
    ).execute().use { it.body!!.string() }

    private fun books(): JsonArray = JsonParser.parseString(get("api/3/users/${host.backend.userIdOfToken(token)}/contacts/books"))
        .asJsonObject.getAsJsonObject("_embedded").getAsJsonArray("books")

    /** The live cards' names of the user's one book on the backend. */
    private fun backedUpNames(): Set<String> {
        val book = books().single().asJsonObject
        val data = JsonParser.parseString(get(book.getAsJsonObject("_links").getAsJsonObject("data").get("href").asString)).asJsonArray
        return data.map { it.asJsonArray[1].asJsonObject }.filter { it.get("deleted")?.isJsonNull != false }
            .map { (it.get("card") as JsonObject).get("full_name").asString }.toSet()
    }

    @Test
    fun backUpNowSendsTheDeviceContactsAndASecondBackupAddsTheNewOne() {
        openContacts("Alice", "Bob")
        backUpNow()
        assertEquals(setOf("Alice", "Bob"), backedUpNames())

        addContact("Carol")
        backUpNow()
        assertEquals(setOf("Alice", "Bob", "Carol"), backedUpNames())
    }

    private fun deviceNames(): Set<String> = context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(StructuredName.DISPLAY_NAME),
        "${ContactsContract.Data.MIMETYPE} = ?", arrayOf(StructuredName.CONTENT_ITEM_TYPE), null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

    private fun deleteFromDevice(name: String) {
        val raw = context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data.RAW_CONTACT_ID),
            "${StructuredName.DISPLAY_NAME} = ?", arrayOf(name), null)!!.use { it.moveToFirst(); it.getLong(0) }
        context.contentResolver.delete(ContactsContract.Data.CONTENT_URI, "${ContactsContract.Data.RAW_CONTACT_ID} = ?", arrayOf("$raw"))
        context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, "${ContactsContract.RawContacts._ID} = ?", arrayOf("$raw"))
    }

    /** Taps the first row of the list on screen with this id. */
    private fun firstRow(listId: Int) = shell.findViewById<RecyclerView>(listId).getChildAt(0).performClick().also { host.idle() }

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(60) { if (check()) return; host.idle() }
        throw AssertionError(what)
    }

    @Test
    fun aCloudBackupIsRestoredOntoTheDevice() {
        openContacts("Alice", "Bob")
        backUpNow()
        deleteFromDevice("Alice"); deleteFromDevice("Bob")
        click(R.id.item_export_wrapper)
        firstRow(R.id.recycler_view)
        click(R.id.action_button)
        waitFor("restored") { deviceNames() == setOf("Alice", "Bob") }
    }

    @Test
    fun aContactDeletedSinceABackupIsRecovered() {
        openContacts("Alice", "Bob")
        backUpNow()
        deleteFromDevice("Bob")
        backUpNow()
        assertEquals(setOf("Alice"), backedUpNames())
        click(R.id.item_import_wrapper)
        firstRow(R.id.rv)
        click(R.id.button)
        waitFor("recovered") { deviceNames() == setOf("Alice", "Bob") }
    }

    @Test
    fun aSelectedBackupIsDeletedOnTheBackend() {
        openContacts("Alice")
        backUpNow()
        click(R.id.item_export_wrapper)
        firstRow(R.id.recycler_view)
        click(R.id.delete_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("book deleted") { books().size() == 0 }
    }

    @Test
    fun theChosenFrequencyPlansTheBackupWorker() {
        openContacts("Alice")
        click(R.id.item_frequency_wrapper)
        val sheetList = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        sheetList.getChildAt(2).performClick() // weekly
        host.idle()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("com.evsatro.cloudikecontacts.PlannedBackupWork").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}

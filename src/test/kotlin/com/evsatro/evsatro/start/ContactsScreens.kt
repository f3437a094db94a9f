/*
 * Shared setup and checks for the contact tests. A subclass first calls openContacts, which
 * registers DeviceContactsProvider, grants contact permissions and seeds contacts. It also creates
 * the backend user, and it sets token and shell by launching NavActivity on the More tab and
 * opening the contacts row. Later steps go through click and firstRow, both of which idle
 * afterwards, and through backUpNow, which blocks until the backup processor reports an outcome.
 * Results are read over HTTP with the token (get, books, backedUpNames) or from the device
 * provider (deviceNames), and waitFor polls either side with idles in between.
 */
package com.evsatro.evsatro.start

import android.Manifest
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import com.evsatro.evsatro.notifications.backup.BackupNotificationReceiver
import org.junit.Assert.assertTrue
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
 * The contacts backup screen reached from the More tab's contacts row over the device's contacts
 * (the test-side provider); each job ends in the backend replacement's address books and on the
 * device. One job a class: each class is one start of the app, in its own JVM.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
abstract class ContactsScreens {
    protected val host = StartHarness()
    protected val context = RuntimeEnvironment.getApplication()
    /**
     * Set by openContacts or by a subclass that skips it; reading token or shell before then
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var token: String
    protected lateinit var shell: NavActivity

    @After
    fun stop() = host.stop()

    /**
     * Returns performClick's result and idles after the click; shell must already be set.
     */
    protected fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle() }

    /**
     * The provider and the contacts exist before sign-in and before the activity launch, so the
     * screen opens over the seeded contacts.
     */
    protected fun openContacts(vararg names: String) {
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

    protected fun addContact(name: String) {
        // Each contact is one raw contact under a fixed account, plus a name row and a mobile
        // phone row that point to it by the id from the returned URI's last segment; the !! fails
        // if the insert returns no URI.
        val raw = context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.example.phone")
            put(ContactsContract.RawContacts.ACCOUNT_NAME, "owner")
        })!!
        fun data(mime: String, values: ContentValues) = context.contentResolver.insert(ContactsContract.Data.CONTENT_URI,
            values.apply { put(ContactsContract.Data.RAW_CONTACT_ID, raw.lastPathSegment!!.toLong()); put(ContactsContract.Data.MIMETYPE, mime) })
        data(StructuredName.CONTENT_ITEM_TYPE, ContentValues().apply { put(StructuredName.DISPLAY_NAME, name); put(StructuredName.GIVEN_NAME, name) })
        // The number is +1555 followed by the name's length and its first character's code: Alice
        // gives +1555565 and Bob gives +1555366, while names with the same length and initial
        // share a number.
        data(Phone.CONTENT_ITEM_TYPE, ContentValues().apply { put(Phone.NUMBER, "+1555${name.length}${name[0].code}"); put(Phone.TYPE, Phone.TYPE_MOBILE) })
    }

    /** The backup button; backupNow drops the last result (None) before it starts. */
    protected fun backUpNow() {
        click(R.id.anim_btn_manual_backup)
        // Only Succeeded or Failed ends the wait and other states are skipped; blockingFirst
        // throws if neither arrives within 60 seconds.
        val result = ContactManager.backupProcessor.backupStateObservable
            .filter { it is BackupProcessor.BackupState.Succeeded || it is BackupProcessor.BackupState.Failed }
            .timeout(60, TimeUnit.SECONDS).blockingFirst()
        // A Failed outcome fails here, with both states in the message.
        assertEquals(BackupProcessor.BackupState.Succeeded, result)
        host.idle()
    }

    /**
     * A path starting with http is used as given (the hrefs from the backend's links); any other
     * is joined to baseUrl with a slash. The token goes in the Mountbit-Auth header, and the body
     * is read and the response closed.
     */
    protected fun get(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(if (path.startsWith("http")) path else host.backend.baseUrl() + "/" + path).header("Mountbit-Auth", token).build()
    ).execute().use { it.body!!.string() }

    /**
     * The books array sits under _embedded of the user's books resource, and the user id is looked
     * up from the token.
     */
    protected fun books(): JsonArray = JsonParser.parseString(get("api/3/users/${host.backend.userIdOfToken(token)}/contacts/books"))
        .asJsonObject.getAsJsonObject("_embedded").getAsJsonArray("books")

    /** The live cards' names of the user's one book on the backend. */
    protected fun backedUpNames(): Set<String> {
        val book = books().single().asJsonObject
        val data = JsonParser.parseString(get(book.getAsJsonObject("_links").getAsJsonObject("data").get("href").asString)).asJsonArray
        // Each data entry is an array whose second element holds the card. It counts as live when
        // deleted is absent (get gives null) or JSON null, since both make the comparison with
        // false true, and the name is card.full_name.
        return data.map { it.asJsonArray[1].asJsonObject }.filter { it.get("deleted")?.isJsonNull != false }
            .map { (it.get("card") as JsonObject).get("full_name").asString }.toSet()
    }

    /**
     * Reads the display name of every structured-name row; the set drops duplicates and order.
     */
    protected fun deviceNames(): Set<String> = context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(StructuredName.DISPLAY_NAME),
        "${ContactsContract.Data.MIMETYPE} = ?", arrayOf(StructuredName.CONTENT_ITEM_TYPE), null
    )!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }

    protected fun deleteFromDevice(name: String) {
        // The first Data row whose display name equals the name gives the raw contact id; with no
        // match, moveToFirst fails and getLong throws.
        val raw = context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data.RAW_CONTACT_ID),
            "${StructuredName.DISPLAY_NAME} = ?", arrayOf(name), null)!!.use { it.moveToFirst(); it.getLong(0) }
        // Data rows are removed first, then the raw contact itself, both matched by that id.
        context.contentResolver.delete(ContactsContract.Data.CONTENT_URI, "${ContactsContract.Data.RAW_CONTACT_ID} = ?", arrayOf("$raw"))
        context.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI, "${ContactsContract.RawContacts._ID} = ?", arrayOf("$raw"))
    }

    /** Taps the first row of the list on screen with this id. */
    protected fun firstRow(listId: Int) = shell.findViewById<RecyclerView>(listId).getChildAt(0).performClick().also { host.idle() }

    /**
     * check runs up to 60 times with one idle after each false result and returns at the first
     * true; otherwise the AssertionError carries the label.
     */
    protected fun waitFor(what: String, check: () -> Boolean) {
        repeat(60) { if (check()) return; host.idle() }
        throw AssertionError(what)
    }
}

/*
 * Runs the cleaner against a test media provider and real files in the sandbox's external storage.
 * Each test grants permissions, signs in through the harness, builds NavActivity from the intent
 * the harness returns for the launch, switches the bottom navigation to More and clicks the
 * cleaner row, idling so queued work runs before each check. The first test registers
 * MediaProvider under the media store authority and writes three 4096-byte files that exist both
 * on disk and as Downloads rows. The second puts copies of a camera photo in DCIM and uploads the
 * original to the backend, and the third leaves out all-files access. Views are found by two
 * depth-first searches that accept only shown views, so views on hidden screens don't match.
 */
package com.evsatro.evsatro.start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The cleaner, opened from the More tab as its cleaning row does: the files in the device's
 * Downloads are found and offered for cleaning; two of them picked in the Downloads category are
 * removed by the confirmation's Delete, the third stays.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class CleanerTest {
    /**
     * A new harness for each test instance; stop() below runs after every test, whether it passed
     * or failed.
     */
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    /** The device's media store: its Downloads collections ("media/<volume>/downloads[/id]"); other collections are empty. */
    class MediaProvider : ContentProvider() {
        // An in-memory database (null path) for each provider instance; the volume column holds
        // the URI's first path segment, so rows of different volumes stay apart.
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT, _size INTEGER, _data TEXT, _display_name TEXT)")
        }
        override fun onCreate() = true
        private fun where(uri: Uri) = "volume = ?" + (uri.pathSegments.getOrNull(2)?.let { " AND _id = $it" } ?: "")
        // Only URIs whose second segment is downloads reach the table, and only the URI narrows
        // the rows: the caller's selection and its arguments are not applied, while the sort order
        // is. Any other collection gets an empty cursor with the requested columns, or just _id
        // when none were requested.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            if (uri.pathSegments.getOrNull(1) != "downloads") MatrixCursor(p ?: arrayOf("_id"))
            else db.query("files", p, where(uri), arrayOf(uri.pathSegments[0]), null, null, o)
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert("files", null, ContentValues(values).apply { put("volume", uri.pathSegments[0]) }))
        // No row is ever changed; update always reports 0.
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        // Narrows by URI like query, ignoring the selection, and returns the count: deleting
        // .../downloads/2 removes one row, while .../downloads removes every row of that volume.
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete("files", where(uri), arrayOf(uri.pathSegments[0]))
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun theCleanerDeletesTheDownloadsPickedInTheCategory() {
        val app = RuntimeEnvironment.getApplication()
        // as the device has them: the install-time permissions and the all-files access the user gave
        shadowOf(app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        // Registered before the activity is built, so the media store authority resolves to
        // MediaProvider for the whole test.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // mkdirs creates the public Downloads folder when it is missing, so the writes below
        // succeed.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // Each file gets 4096 bytes taken from their index (wrapping every 256) and a matching
        // Downloads row with its name, size 4096 and absolute path. The list keeps the order
        // beach.jpg, beach (1).jpg, notes.txt, which the picks below rely on.
        val files = listOf("beach.jpg", "beach (1).jpg", "notes.txt").map { name ->
            File(downloads, name).apply { writeBytes(ByteArray(4096) { it.toByte() }) }.also {
                app.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, it.name)
                    put(MediaStore.MediaColumns.SIZE, it.length())
                    put(MediaStore.MediaColumns.DATA, it.absolutePath)
                })
            }
        }

        // The session has to exist before NavActivity is built, since the analysis starts with it.
        host.signIn()
        // setup() takes the activity through create, start, resume and visible.
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        // Setting the item id switches tabs as a tap would; the idle lets the More screen settle
        // before its row is looked up.
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        // the analysis started with the session; the More list's cleaner row opens it
        shell.findViewById<View>(R.id.btnCleaner).performClick()
        // The check that follows depends on the work the click started, so idle gets 40 here, as
        // it does after Delete below.
        host.idle(40)
        // The visible texts double as the failure message, so a missing Downloads category shows
        // what the screen held instead.
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.contains("Downloads"))

        // the Downloads category lists its files: two are picked, OK goes back to the categories
        shell.findViewById<View>(R.id.download_layout).performClick()
        host.idle()
        // Picks the first two files, beach.jpg and beach (1).jpg, by clicking the parent of the
        // TextView that shows each exact name; notes.txt stays unpicked, and the !! fails the test
        // if a name isn't shown.
        files.take(2).forEach { file -> (shownText(shell.window.decorView, file.name)!!.parent as View).performClick() }
        shownView(shell.window.decorView, R.id.button)!!.performClick()
        host.idle()
        // The clean button has to be enabled once two files are picked; its text goes into the
        // failure message.
        val clean = shownView(shell.window.decorView, R.id.clean_button) as TextView
        assertTrue(clean.text.toString(), clean.isEnabled)
        clean.performClick()
        host.idle()
        // The confirmation is the latest dialog shown; the cast fails if it isn't an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val delete = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Delete", delete.text.toString())
        delete.performClick()
        host.idle(40)
        // The two picked files must be gone from disk and notes.txt must remain; 2 × 4096 = 8192
        // bytes freed is shown as "8 KB freed".
        files.take(2).forEach { assertFalse(it.name, it.exists()) }
        assertTrue(files[2].exists())
        assertTrue(StartHarness.visibleTexts(shell).contains("8 KB freed"))
    }

    /** Three copies of one camera photo on the device, the photo also on the backend: the Photos category offers them. */
    @Test
    fun theCopiesOfAnUploadedPhotoAreOfferedInPhotos() {
        // All-files access is granted as in the first test, but no MediaProvider is registered;
        // DeviceMediaStore supplies the media here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        val media = DeviceMediaStore.withCameraPhoto()
        val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "beach.jpg")
        // The copies are byte-for-byte copies of the DCIM photo, named beach (1).jpg and beach
        // (2).jpg beside it, and each one is added to the media store as a camera photo.
        listOf("beach (1).jpg", "beach (2).jpg").forEach { name -> media.addCameraPhoto(photo.copyTo(File(photo.parentFile, name))) }
        // A user with its own number is created, and the original's bytes are uploaded as
        // beach.jpg with that user's token, so the backend already holds the photo when the app
        // signs in as that user.
        val token = host.backend.createUserAndToken("+10000000131", "secret-1")
        host.call(token, "PUT", "/api/2/users/${host.backend.userIdOfToken(token)}/photos/upload/bk/beach.jpg", photo.readBytes(), "{\"file_name\":\"beach.jpg\"}")

        host.signIn("+10000000131", "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        shell.findViewById<View>(R.id.btnCleaner).performClick()
        // Up to 60 idles, stopping as soon as the Photos category is shown; the assert below fails
        // with the visible texts if it never appears.
        for (i in 0 until 60) if (shownView(shell.window.decorView, R.id.photo_layout) == null) host.idle()
        assertTrue(StartHarness.visibleTexts(shell).toString(), shownView(shell.window.decorView, R.id.photo_layout) != null)
    }

    @Test
    fun theToolbarBackLeavesTheCleanerWithoutStorageAccess() {
        // Only the network permissions: without MANAGE_EXTERNAL_STORAGE the cleaner opens with no
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        host.signIn()
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        shell.findViewById<View>(R.id.btnCleaner).performClick()
        host.idle(40)
        // The toolbar back button has to be shown (the !! fails otherwise); after it, the More
        // list's cleaner row must be shown again.
        shownView(shell.window.decorView, R.id.buttonBack)!!.performClick()
        host.idle()
        assertTrue(StartHarness.visibleTexts(shell).toString(), shownView(shell.window.decorView, R.id.btnCleaner) != null)
    }

    /**
     * Depth-first, parent before children: returns the first view with the id whose isShown is
     * true (it and all its ancestors visible and attached). A hidden match is passed over while
     * its subtree is still searched, and null comes back when nothing matches.
     */
    private fun shownView(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownView(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /**
     * Same walk as shownView, but it matches a TextView whose text equals the string exactly, so
     * "beach.jpg" does not match "beach (1).jpg".
     */
    private fun shownText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}

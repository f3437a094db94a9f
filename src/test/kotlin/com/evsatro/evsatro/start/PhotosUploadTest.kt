package com.evsatro.evsatro.start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.FamilyTest.Companion.find
import com.evsatro.evsatro.start.FamilyTest.Companion.shownView
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * A photo only on the device reaches the user's photos on the backend: through auto-upload turned
 * on in Settings, and through the timeline's action sheet.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosUploadTest {
    private val host = StartHarness()
    private lateinit var shell: NavActivity
    private lateinit var token: String

    @After
    fun stop() = host.stop()

    /**
     * The device's media store as the platform's provider answers it: the images, video and files
     * collections of one table, with the query arguments (limit, offset, group by) it honours, and
     * each item's file.
     */
    class DeviceMediaStore : ContentProvider() {
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, bucket_id TEXT, bucket_display_name TEXT, _data TEXT, mime_type TEXT, width INTEGER, height INTEGER, _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, media_type INTEGER)")
        }
        override fun onCreate() = true
        private fun where(uri: Uri, s: String?): String? {
            val type = mapOf("images" to 1, "video" to 3)[uri.pathSegments.getOrNull(1)] ?: return s
            val id = uri.pathSegments.getOrNull(3)?.let { " AND _id = $it" } ?: ""
            return "media_type = $type$id" + (s?.let { " AND ($it)" } ?: "")
        }
        override fun query(uri: Uri, p: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
            // the thumbnails collections hold nothing
            if (uri.pathSegments.getOrNull(2).let { it != null && it != "media" }) return MatrixCursor(p)
            val a = args ?: Bundle.EMPTY
            val limit = a.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }?.let { "$it OFFSET ${a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}" }
            return db.query(false, "files", p, where(uri, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)),
                a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), a.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY), null,
                a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            query(uri, p, Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, s); putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, a)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, o)
            }, null)
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            db.query("files", arrayOf("_data"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null).use {
                it.moveToFirst()
                ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /** A photo in the device's camera folder, a user signed in, the shell on [tab]. */
    private fun start(phone: String, tab: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val media = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }, "beach.jpg")
        ImageIO.write(BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        media.db.insert("files", null, ContentValues().apply {
            put("_display_name", photo.name); put("bucket_id", "1"); put("bucket_display_name", "Camera"); put("_data", photo.absolutePath)
            put("mime_type", "image/jpeg"); put("width", 1024); put("height", 768); put("_size", photo.length())
            put("datetaken", 1_700_000_000_000L); put("date_added", 1_700_000_000L); put("date_modified", 1_700_000_000L); put("media_type", 1)
        })
        token = host.backend.createUserAndToken(phone, "secret-1")
        host.signIn(phone, "secret-1")
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = tab
        host.idle(60)
    }

    /** The user's photos on the backend, once they hold the device's photo (or after a minute). */
    private fun backendPhotos(): String {
        var items = ""
        for (i in 0 until 60) {
            host.idle()
            items = host.call(token, "GET", "/api/2/users/${host.backend.userIdOfToken(token)}/photos/items")
            if (items.contains("beach.jpg")) break
        }
        return items
    }

    @Test
    fun autoUploadTurnedOnInSettingsSendsTheCameraRoll() {
        start("+10000000121", R.id.navigation_more)
        shell.findViewById<View>(R.id.btnSettings).performClick()
        host.idle()
        shownView(shell.window.decorView, R.id.rowAutoUpload)!!.performClick()
        host.idle(60)
        val items = backendPhotos()
        assertTrue(items, items.contains("beach.jpg"))
        assertTrue(shell.findViewById<SwitchCompat>(R.id.autoUploadSwitcher).isChecked)
    }

    /** The timeline's one tile, the device's photo; shown with its not-uploaded mark until it is uploaded. */
    private fun tile(): PhotoViewHolder {
        val home = find(shell.supportFragmentManager, PhotosHomeFragment::class.java)!!
        val list = views(home.timelineFragment!!.requireView()).filterIsInstance<RecyclerView>().first { it.adapter != null }
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<PhotoViewHolder>().single()
    }

    private val PhotoViewHolder.notUploaded get() = binding.labelView.isShown || binding.favIcon.isShown

    @Test
    fun uploadFromTheTimelineSheetSendsTheLocalPhoto() {
        start("+10000000122", R.id.navigation_photos)
        assertTrue(tile().notUploaded)
        tile().itemView.performLongClick()
        host.idle()
        val home = find(shell.supportFragmentManager, PhotosHomeFragment::class.java)!!
        views(home.timelineFragment!!.requireView()).first { it.id == R.id.action_button && it.isShown }.performClick()
        host.idle()
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.action_retry_uploading && it.isShown }.performClick()
        host.idle(60)
        val items = backendPhotos()
        assertTrue(items, items.contains("beach.jpg"))
        for (i in 0 until 40) if (tile().notUploaded) host.idle()
        assertFalse(tile().notUploaded)
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}

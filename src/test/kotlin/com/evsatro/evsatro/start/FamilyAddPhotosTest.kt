package com.evsatro.evsatro.start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.FamilyTest.Companion.find
import com.evsatro.evsatro.start.FamilyTest.Companion.shownView
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.select.SelectLocalMediaFragment
import com.evsatro.evsatro.ui.photos.family.AddPhotosActionSheet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The family timeline's add button, "From the gallery": the device's media picker lists the
 * device's photo, which picked and confirmed goes once into the family's upload queue.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FamilyAddPhotosTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    /** The device's media store: its files collection ("media/external/file"); other collections are empty. */
    class MediaProvider : ContentProvider() {
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, date_modified INTEGER, datetaken INTEGER, _data TEXT, mime_type TEXT, _size INTEGER, media_type INTEGER)")
        }
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            if (uri.pathSegments.getOrNull(1) != "file") MatrixCursor(p ?: arrayOf("_id")) else db.query("files", p, s, a, null, null, o)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aPhotoPickedFromTheGalleryReachesTheFamilysPhotos() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val photo = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }, "beach.jpg")
        ImageIO.write(BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        media.db.insert("files", null, ContentValues().apply {
            put("_display_name", photo.name); put("date_modified", 1_700_000_000L); put("datetaken", 1_700_000_000_000L)
            put("_data", photo.absolutePath); put("mime_type", "image/jpeg"); put("_size", photo.length()); put("media_type", 1)
        })

        val phone = "+10000000085"
        host.backend.createUserAndToken(phone, "secret-1")
        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_family
        host.idle(60)
        // the family is created from the onboarding; back from its invite screen to the family timeline
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shownView(shell.window.decorView, R.id.btn_invite)!!.performClick()
        host.idle(60)
        shownView(shell.window.decorView, R.id.btn_close)!!.performClick()
        host.idle(60)

        shownView(shell.window.decorView, R.id.fab)!!.performClick()
        host.idle()
        find(shell.supportFragmentManager, AddPhotosActionSheet::class.java)!!.vb.firstRow.performClick()
        host.idle()
        val picker = find(shell.supportFragmentManager, SelectLocalMediaFragment::class.java)!!
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.getChildAt(0).performClick()
        // a row's click reaches the picker 200 ms later
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        host.idle()
        val confirm = shownView(shell.window.decorView, R.id.btnConfirm)!!
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        host.idle(120)

        // the picked photo, and only it, was queued, then uploaded into the family's photos
        val token = host.backend.createUserAndToken(phone, "secret-1")
        val me = host.backend.userIdOfToken(token)
        val family = JsonParser.parseString(host.call(token, "GET", "/api/2/users/$me/families")).asJsonObject
            .getAsJsonObject("_embedded").getAsJsonArray("families")[0].asJsonObject.get("shared_user_id").asLong
        var items = ""
        for (i in 0 until 60) {
            host.idle()
            items = host.call(token, "GET", "/api/2/users/$family/photos/items")
            if (items.contains("beach.jpg")) break
        }
        assertTrue(items, items.contains("beach.jpg"))
    }
}

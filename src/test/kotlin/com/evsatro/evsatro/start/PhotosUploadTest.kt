package com.evsatro.evsatro.start

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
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
import com.evsatro.sdk.photos.impl.upload.factors.analyzers.StandaloneCompetitionAnalyzer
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * A photo only on the device reaches the user's photos on the backend: through auto-upload turned
 * on in Settings, and through the timeline's action sheet.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
abstract class PhotosUpload {
    protected val host = StartHarness()
    protected lateinit var shell: NavActivity
    protected lateinit var token: String

    @After
    fun stop() = host.stop()

    /** A photo in the device's camera folder (and what [media] adds), a user signed in, the shell on [tab]. */
    protected fun start(phone: String, tab: Int, media: DeviceMediaStore.() -> Unit = {}) {
        DeviceMediaStore.withCameraPhoto().media()
        token = host.backend.createUserAndToken(phone, "secret-1")
        host.signIn(phone, "secret-1")
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = tab
        host.idle(60)
    }

    /** The user's photos on the backend, once they hold the device's photo (or after a minute). */
    protected fun backendPhotos(): String {
        var items = ""
        for (i in 0 until 120) {
            host.idle()
            items = host.call(token, "GET", "/api/2/users/${host.backend.userIdOfToken(token)}/photos/items")
            if (items.contains("beach.jpg")) break
        }
        return items
    }

    protected fun tile(): PhotoViewHolder = tiles().single()

    protected fun tiles(): List<PhotoViewHolder> {
        val home = find(shell.supportFragmentManager, PhotosHomeFragment::class.java)!!
        val list = PhotosHost.views(home.timelineFragment!!.requireView()).filterIsInstance<RecyclerView>().first { it.adapter != null }
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<PhotoViewHolder>()
    }

    protected val PhotoViewHolder.notUploaded get() = binding.labelView.isShown || binding.favIcon.isShown

}

class PhotosUploadTest : PhotosUpload() {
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
}

/** A camera photo of a type with no known file extension is set aside, not left showing as uploading. */
class PhotosUploadUnknownTypeTest : PhotosUpload() {
    @Test
    fun aPhotoOfUnknownTypeIsNotLeftUploading() {
        start("+10000000123", R.id.navigation_more) {
            val scan = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "scan.jpg")
            ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", scan)
            addCameraPhoto(scan, 640, 480, "image/x-unknown", 1_700_000_100_000L)
        }
        shell.findViewById<View>(R.id.btnSettings).performClick()
        host.idle()
        shownView(shell.window.decorView, R.id.rowAutoUpload)!!.performClick()
        host.idle(60)
        assertTrue(backendPhotos().contains("beach.jpg"))
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle(60)
        assertEquals(2, tiles().size)
        assertFalse(tiles().any { it.binding.progressBar.isShown })
    }
}

/** One class a job, as each start of the app is a new process. */
class PhotosForcedUploadTest : PhotosUpload() {
    @Test
    fun uploadFromTheTimelineSheetSendsTheLocalPhoto() {
        start("+10000000122", R.id.navigation_photos)
        assertTrue(tile().notUploaded)
        tile().itemView.performLongClick()
        host.idle()
        val home = find(shell.supportFragmentManager, PhotosHomeFragment::class.java)!!
        PhotosHost.views(home.timelineFragment!!.requireView()).first { it.id == R.id.action_button && it.isShown }.performClick()
        host.idle()
        PhotosHost.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.action_retry_uploading && it.isShown }.performClick()
        host.idle(60)
        val items = backendPhotos()
        assertTrue(items, items.contains("beach.jpg"))
        for (i in 0 until 40) if (tile().notUploaded) host.idle()
        assertFalse(tile().notUploaded)
    }
}

class PhotosScanTest : PhotosUpload() {
    @Test
    fun theCameraPhotoAfterAFullPageOfRowsWithoutAFileIsShown() {
        start("+10000000123", R.id.navigation_photos) {
            // a camera icon too small for the timeline, a page of 500 camera rows the store knows
            // no file for, then the camera photo
            db.execSQL("INSERT INTO files (bucket_id, bucket_display_name, _data, width, height, media_type) SELECT bucket_id, bucket_display_name, replace(_data, 'beach', 'icon'), 16, 16, 1 FROM files")
            repeat(500) { db.execSQL("INSERT INTO files (bucket_id, bucket_display_name, width, height, media_type) VALUES ('1', 'Camera', 0, 0, 1)") }
            db.execSQL("UPDATE files SET _id = 1000 WHERE _id = 1")
        }
        assertTrue(tile().notUploaded)
    }
}

/** With the competing app installed, auto-upload waits until that app confirms it stopped its own. */
class PhotosUploadCompetitorTest : PhotosUpload() {
    @Test
    fun autoUploadWaitsForTheCompetitorToStop() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.evsatro.NO_COMPETITOR_APP" })
        start("+10000000124", R.id.navigation_more)
        shell.findViewById<View>(R.id.btnSettings).performClick()
        host.idle()
        shownView(shell.window.decorView, R.id.rowAutoUpload)!!.performClick()
        host.idle(200)
        val path = "/api/2/users/${host.backend.userIdOfToken(token)}/photos/items"
        assertFalse(host.call(token, "GET", path).contains("beach.jpg"))
        app.sendBroadcast(Intent(StandaloneCompetitionAnalyzer.ACTION_COMPETITOR_STOPPED_UPLOAD).setPackage(app.packageName))
        val items = backendPhotos()
        assertTrue(items, items.contains("beach.jpg"))
    }
}

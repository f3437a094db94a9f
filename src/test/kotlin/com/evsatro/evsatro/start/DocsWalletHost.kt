package com.evsatro.evsatro.start

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.docs.browse.DocsBrowseFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The Documents tab as a user drives it, for the wallet's tests (one test class a job, as each
 * class is a new process): a wallet created with a password, a type's grid, the add sheet's
 * pickers answered with files, and the backend's view of the documents.
 */
class DocsWalletHost(private val host: StartHarness) {
    lateinit var token: String
    lateinit var wallet: String
    lateinit var typeId: String
    lateinit var shell: NavActivity
    lateinit var app: ActivityController<NavActivity>

    /** Stand-in for the device's document and photo pickers' provider: serves the files a test put there. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".pdf")) "application/pdf" else "image/jpeg"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val row = mapOf(
                OpenableColumns.DISPLAY_NAME to uri.lastPathSegment, OpenableColumns.SIZE to files[uri.lastPathSegment]!!.size,
                "mime_type" to getType(uri), "last_modified" to 0L,
            )
            val columns = p ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("picked", null).apply { writeBytes(files[uri.lastPathSegment]!!) }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0

        companion object {
            val files = HashMap<String, ByteArray>()
            fun put(name: String, shade: Int): Uri {
                val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 16) setRGB(x, x, shade) }
                files[name] = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
                return Uri.parse("content://test.picked/$name")
            }
        }
    }

    fun call(url: String, method: String = "GET", body: String? = null, validation: String? = null) = OkHttpClient().newCall(
        Request.Builder().url(url).header("Mountbit-Auth", token).apply { validation?.let { header("Validation-Token", it) } }
            .method(method, body?.toRequestBody()).build()
    ).execute().use { it.body!!.bytes() }

    fun json(url: String) = JsonParser.parseString(String(call(url))).asJsonObject

    fun click(id: Int, root: View = shell.window.decorView) = root.findViewById<View>(id).performClick().also { host.idle(40) }

    /** The app started from the launcher, as a user opens it: its shell. */
    fun startApp() {
        app = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        shell = app.get()
    }

    fun docsTab() {
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_document_wallet
        host.idle()
    }

    /** A new wallet with the password pass-1234, on its types screen. */
    fun openWallet() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "test.picked")
        host.signIn()
        token = host.backend.createUserAndToken("+10000000001", null)
        wallet = "${host.backend.baseUrl()}/api/3/users/${host.backend.userIdOfToken(token)}/document_wallet"
        startApp()
        docsTab()
        click(R.id.button) // Create wallet
        shell.findViewById<EditText>(R.id.input).setText("pass-1234")
        click(R.id.ready)
        click(R.id.skip_button)
    }

    /** A new wallet with one type, Passport, whose grid is open. */
    fun openType() {
        openWallet()
        typeId = JsonParser.parseString(String(call("$wallet/document_types", "POST", """{"name":"Passport"}"""))).asJsonObject["id"].asString
        shell.findViewById<android.view.ViewGroup>(R.id.persons_chips).getChildAt(0).performClick() // My documents: read again
        host.idle(40)
        tap(rowOf(R.id.types_list, 0).findViewById(R.id.vClickable))
        assertTrue(App.instance.currentFragment is DocsBrowseFragment)
    }

    val grid get() = shell.findViewById<RecyclerView>(R.id.recycler_view)

    /** A tap on a grid tile, which reaches its listener 200 ms later. */
    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        host.idle(40)
    }

    fun rowOf(list: Int, position: Int) =
        shell.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** The add sheet's [row] opens the picker, which hands back [uris]. */
    fun pick(row: Int, vararg uris: Uri) {
        click(R.id.add_button)
        val sheet = shell.supportFragmentManager.findFragmentByTag("DocsBrowseActionSheet") as DialogFragment
        sheet.requireView().findViewById<View>(row).performClick()
        host.idle()
        val request = shadowOf(shell).nextStartedActivityForResult
        val data = Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } } }
        shadowOf(shell).receiveResult(request.intent, Activity.RESULT_OK, if (uris.size == 1) Intent().setData(uris[0]) else data)
    }

    /** The type's documents on the backend, once [count] have arrived (up to 40 s). */
    fun documents(count: Int): List<JsonObject> {
        repeat(400) {
            val docs = json("$wallet/document_types/$typeId/documents")["_embedded"].asJsonObject["documents"].asJsonArray.map { it.asJsonObject }
            if (docs.size == count) return docs
            host.idle(2)
        }
        error("$count documents did not arrive")
    }
}

/**
 * The device's libcore dup() (native, which Robolectric leaves out; ExifInterface duplicates the
 * descriptor it reads a picked image's orientation from): on this host the duplicate is the same
 * open file, read from where it stands.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false, minSdk = 26)
class ShadowLinuxDup : ShadowLinux() {
    @Implementation
    protected fun dup(fd: FileDescriptor): FileDescriptor = fd
}

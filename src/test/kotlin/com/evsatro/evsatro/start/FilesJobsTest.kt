package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.files.FilesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The jobs of the Files tab, each from its row's action sheet or the add button to the backend
 * replacement: create a folder, rename an image, move; and About's Clear cache. One test class per job, as
 * each start of the app is a new process (the files SDK and its database are process-wide).
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
abstract class FilesJobs {
    protected val host = StartHarness()
    protected lateinit var token: String
    protected lateinit var shell: NavActivity
    protected val root get() = "${host.backend.baseUrl()}/api/2/users/${host.backend.userIdOfToken(token)}/fs/root"

    @After
    fun stop() {
        // the session ends in a main-thread coroutine while the looper turns (some of its steps,
        // such as the player's release, go back to the main thread), then the harness signs out
        val session = App.instance.sessionManager
        val ending = GlobalScope.async(Dispatchers.Main) { if (session.isSessionActive) session.stop() }
        while (!ending.isCompleted) host.idle(1)
        host.stop()
    }

    protected fun call(url: String, method: String = "GET", body: String? = null): JsonObject = OkHttpClient().newCall(
        Request.Builder().url(url).header("Mountbit-Auth", token)
            .method(method, body?.toRequestBody()).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** A node made on the backend before the app starts: a folder, or a file with [content]. */
    protected fun node(name: String, content: String? = null, parent: String = ""): String =
        if (content == null) call("$root/nodes", "POST", """{"type":"dir","name":"$name","parent_id":"$parent"}""")["id"].asString
        else upload(name, content.toByteArray(), parent)

    protected fun upload(name: String, content: ByteArray, parent: String = ""): String = OkHttpClient().newCall(
        Request.Builder().url("${root.removeSuffix("/root")}/upload/${System.nanoTime()}").header("Mountbit-Auth", token)
            .header("Upload-Params", """{"name":"$name","parent_id":"$parent"}""")
            .put(content.toRequestBody()).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["id"].asString }

    protected fun children(parent: String = "__root__") =
        call("$root/nodes/$parent/children")["_embedded"].asJsonObject["nodes"].asJsonArray.map { it.asJsonObject }
            .filter { !it["is_trashed"].asBoolean }

    protected fun start(vararg made: Pair<String, String?>, more: () -> Unit = {}) {
        host.signIn()
        token = host.backend.createUserAndToken("+10000000001", null)
        made.forEach { (name, content) -> node(name, content) }
        more()
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_files
        host.idle()
    }

    protected fun files() = App.instance.currentFragment as FilesFragment

    /** The row of [name] on the files screen in front, once the list shows it. */
    protected fun row(name: String): View {
        repeat(60) {
            val list = files().binding.recyclerView
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                if (row.findViewById<TextView>(R.id.title_view).text.toString() == name) return row
            }
            host.idle(5)
        }
        throw AssertionError("no row $name in ${StartHarness.visibleTexts(shell)}")
    }

    /** Opens the action sheet of [name] with its row's button. */
    protected fun sheet(name: String): View {
        val row = row(name)
        listOf(R.id.badge, R.id.icon_more).map { row.findViewById<View>(it) }.first { it.isShown }.performClick()
        host.idle()
        return (shell.supportFragmentManager.findFragmentByTag("FilesActionSheet") as DialogFragment).requireView()
    }

    /** Taps the row [id] of the action sheet of [name]. */
    protected fun sheetAction(name: String, id: Int) {
        sheet(name).findViewById<View>(id).also { assertTrue(it.isShown) }.performClick()
        host.idle()
    }

    /**
     * Lets the app's background work run for a while. The device reports its network to each
     * callback registered meanwhile (WorkManager holds network-bound work until it hears of one).
     */
    protected fun settle(rounds: Int = 40) = repeat(rounds / 5) {
        AndroidHost.reportWifi(shell.application)
        host.idle(5)
    }

    /** Taps a list row: its click reaches the list once the row's 200 ms debounce has passed. */
    protected fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        host.idle()
    }

    /** Types [text] into the input dialog in front and taps its positive button. */
    protected fun enter(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialogTextInput)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle(40)
    }
}

class FilesCreateFolderTest : FilesJobs() {
    @Test
    fun createFolderAsksForANameThenMakesIt() {
        start()
        files().binding.addFloatingBtn.performClick()
        host.idle()
        (shell.supportFragmentManager.findFragmentByTag("FilesFabActionSheet") as DialogFragment)
            .requireView().findViewById<View>(R.id.third_panel).performClick()
        host.idle()
        enter("")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(emptyList<String>(), children().map { it["name"].asString })
        enter("Projects")
        assertEquals(listOf("Projects" to "dir"), children().map { it["name"].asString to it["type"].asString })
        row("Projects")
    }
}

class FilesRenameTest : FilesJobs() {
    @Test
    fun renameGivesTheImageItsNewName() {
        start("photo.png" to "picture")
        // the user's own file: nothing to leave
        assertFalse(sheet("photo.png").findViewById<View>(R.id.btn_file_leave_share).isShown)
        sheetAction("photo.png", R.id.btn_file_rename)
        assertEquals("photo.png", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.dialogTextInput)!!.text.toString())
        enter("holiday.png")
        assertEquals(listOf("holiday.png"), children().map { it["name"].asString })
        row("holiday.png")
    }
}

class FilesMoveTest : FilesJobs() {
    @Test
    fun moveTakesTheFileIntoThePickedFolder() {
        start("Docs" to null, "notes.txt" to "first draft")
        val docs = children().first { it["name"].asString == "Docs" }["id"].asString
        sheetAction("notes.txt", R.id.btn_folder_add)
        // the destination picker: into Docs, then its confirm button
        tap(row("Docs"))
        files().binding.confirmBtn.performClick()
        repeat(40) { if (children(docs).isEmpty()) settle(5) }
        assertEquals(listOf("notes.txt"), children(docs).map { it["name"].asString })
        assertEquals(listOf("Docs"), children().map { it["name"].asString })
    }
}

class FilesClearCacheTest : FilesJobs() {
    @Test
    fun clearCacheInAboutEmptiesTheCacheItMeasures() {
        start()
        val cached = File(shell.cacheDir, "cached.bin").apply { writeBytes(ByteArray(200 * 1024)) }
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        shell.findViewById<View>(R.id.btnAbout).performClick()
        host.idle(40)
        val size = shell.findViewById<TextView>(R.id.cacheSizeText)
        assertTrue(size.text.toString(), size.text.toString().replace(',', '.').substringBefore(' ').toDouble() >= 200.0)
        shell.findViewById<View>(R.id.clearCacheButton).performClick()
        host.idle(40)
        assertFalse(cached.exists())
        assertEquals(AppUtils.formatSize(0), size.text.toString())
    }
}

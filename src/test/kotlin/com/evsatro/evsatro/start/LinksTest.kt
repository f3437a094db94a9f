/*
 * Opens the app at links the way a browser hands them on, and checks what the screen then shows.
 * folderWith builds a folder holding a file on the backend through direct calls. open starts the
 * shell, resolves the link's browsable VIEW intent to the app's own handler, and delivers it to
 * the running shell. Each test then looks for a name the linked item must show. The third test
 * reaches a folder through a tapped push instead of a link.
 */
package com.evsatro.evsatro.start

import android.content.Intent
import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.evsatro.evsatro.ui.NavActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Links opened from a browser (a public file link, an album's page), and the push that opens an import's folder when tapped (a public link's push: PublicLinkPushTest). */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class LinksTest {
    /**
     * Each test instance has its own harness, and the harness is stopped after each test.
     */
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private fun json(s: String) = JsonParser.parseString(s).asJsonObject

    /** A folder [name] holding a file [child] of [token]'s user, made on the backend; its id. */
    private fun folderWith(token: String, name: String, child: String): String {
        // The path is built from the token's own user id, so the folder belongs to that token's
        // user.
        val root = "/api/2/users/${host.backend.userIdOfToken(token)}/fs/root"
        val id = json(host.call(token, "POST", "$root/nodes", """{"type":"dir","name":"$name","parent_id":""}""".toByteArray()))["id"].asString
        // Trimming "/root" turns the root path into the user's fs path for the upload.
        // System.nanoTime gives each upload its own path segment. The JSON names the file and puts
        // it in the folder made above.
        host.call(token, "PUT", root.removeSuffix("/root") + "/upload/${System.nanoTime()}", "text".toByteArray(),
            """{"name":"$child","parent_id":"$id"}""")
        return id
    }

    /** The running app's shell handed [link] by the app's handler of it, as a browser hands it on. */
    private fun open(link: String): NavActivity {
        // The shell is built from the intent that the harness's launch started, and setup takes it
        // through to resumed.
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        // Lets the shell's startup work finish before the link arrives.
        host.idle(40)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Asks the package manager which activity takes a browsable VIEW of this link. The !!
        // fails the test when the app declares no handler for it.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        // The intent is pointed at the handler's class and delivered to the shell that is already
        // running, the way a browser passes the link on.
        shell.newIntent(view.setClassName(shell.get(), handler.name))
        // Gives the link's loading and navigation time to finish before the screen is read.
        host.idle(80)
        return shell.get()
    }

    @Test
    fun anotherUsersFolderLinkOpensTheFolder() {
        // The owner is not the user who signs in later, so the link has to open another user's
        // folder.
        val owner = host.backend.createUserAndToken("+10000000161", "secret-1")
        // Sharing the folder node returns the key that becomes the last segment of the public
        // link.
        val key = host.share(owner, "fs/root/nodes/" + folderWith(owner, "Trip", "plan.txt"))
        host.signIn("+10000000162", "secret-1")
        // The file inside the shared folder must be on screen.
        host.assertSees(open("https://cloud.example/links/fs/$key"), "plan.txt")
    }

    @Test
    fun anAlbumLinkOpensTheAlbum() {
        host.signIn("+10000000166", "secret-1")
        // Creates a backend token for the same number as the signed-in user, so the album can be
        // made directly through the API.
        val token = host.backend.createUserAndToken("+10000000166", null)
        // The album is created with an empty body, and its description "Winter" is passed in the
        // query.
        val album = json(host.call(token, "POST", "/api/2/users/${host.backend.userIdOfToken(token)}/photos/albums?description=Winter", ByteArray(0)))["id"].asString
        host.assertSees(open("https://cloud.example/photos/albums/$album"), "Winter")
        // The failure message names the fragment that is shown instead of the album's content.
        assertTrue(App.instance.currentFragment.toString(), App.instance.currentFragment is AlbumContentFragment)
    }

    @Test
    fun aTappedImportResultPushOpensTheImportedFolder() {
        host.signIn("+10000000163", "secret-1")
        val token = host.backend.createUserAndToken("+10000000163", null)
        val folder = folderWith(token, "Dropbox import", "scan.txt")
        // The push carries an action and a node id. Tapping it must show the folder's file,
        // scan.txt.
        host.assertSees(host.tapPush("execute" to "show_import_result", "node_id" to folder), "scan.txt")
    }
}

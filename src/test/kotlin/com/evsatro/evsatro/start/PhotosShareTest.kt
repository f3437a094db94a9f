package com.evsatro.evsatro.start

import android.content.Intent
import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.evsatro.evsatro.work.Prefs2
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An album tapped on the Albums page opens its screen, whose share action opens the link screen;
 * it takes a password link through its link-type and password screens (its expiry screen opens on
 * the way), and creating the link makes it on the backend. A second user opening the open link of
 * an album (as a browser hands it to the app) sees that album's screen.
 * The album with its link then shows under the search page's "My links"; an album another user
 * shares with this one shows under its "Shared with me".
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosShareTest {
    private val host = StartHarness()
    private val p = PhotosHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun anAlbumGetsAPasswordLinkThroughTheLinkScreens() {
        p.user("+10000000151")
        val album = p.album("Trip")
        p.open("+10000000151")
        Prefs2.prefs.edit().putString("public_links_access_types", "[\"all\",\"password\",\"collaborators\"]").commit()

        // the album, tapped on the Albums page, and its share action
        p.openAlbum("Trip")
        p.sees("Trip")
        p.tap(R.id.album_action_share_options)
        p.sees("Create link")
        p.tap(R.id.expiresContainer)
        p.sees("Expiry date")
        p.tap(R.id.toolbarLeftBtn)

        p.tap(R.id.accessType)
        p.sees("Who can open the link")
        p.tap(R.id.row2)
        p.tap(R.id.confirmView)
        p.sees("Link password")
        p.tap(R.id.btnSave)
        p.sees("Password")
        // the link is made on the backend (read back there; the screen goes back to the albums
        // list, which is not part of this flow)
        p.shown(R.id.submitButton).performClick()
        var share: String? = null
        repeat(100) {
            if (share == null) {
                OkHttpClient().newCall(Request.Builder().url("${host.backend.baseUrl()}${p.base}/albums/$album/share").header("Mountbit-Auth", p.token).build()).execute()
                    .use { if (it.isSuccessful) share = it.body!!.string() else Thread.sleep(50) }
            }
        }
        assertTrue(share, share!!.contains("\"access_type\":\"password\""))
        // back from the album's screen, the album now shows under the search page's "My links"
        host.idle(20)
        p.shell.onBackPressedDispatcher.onBackPressed()
        host.idle(60)
        p.tap(R.id.photosTabSearch)
        p.tap(R.id.itemMyLinks, rounds = 60)
        repeat(60) { if ("Trip" !in p.foundAlbums()) host.idle(5) }
        assertTrue(p.foundAlbums().toString(), "Trip" in p.foundAlbums())
    }

    @Test
    fun aSecondUserOpensTheOpenLinkOfAnAlbum() {
        p.user("+10000000152")
        val album = p.album("Summer")
        val link = JsonParser.parseString(host.call(p.token, "PUT", "${p.base}/albums/$album/share", "{\"access_type\":\"all\"}".toByteArray()))
            .asJsonObject.getAsJsonObject("_links").getAsJsonObject("public_url").get("href").asString

        host.backend.createUserAndToken("+10000000153", "secret-1")
        host.signIn("+10000000153", "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup()
        host.idle(40)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud.example/links/" + Uri.parse(link).lastPathSegment))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        shell.newIntent(view.setClassName(shell.get(), handler.name))
        host.idle(60)
        assertTrue(App.instance.currentFragment.toString(), App.instance.currentFragment is AlbumContentFragment)
        assertTrue(StartHarness.visibleTexts(shell.get()).toString(), StartHarness.visibleTexts(shell.get()).contains("Summer"))
    }

    @Test
    fun anAlbumAnotherUserSharesShowsUnderSharedWithMe() {
        p.user("+10000000154")
        val summer = p.album("Summer")
        p.json("PUT", "${p.base}/albums/$summer/share", "{\"access_type\":\"collaborators\"}")
        p.json("POST", "${p.base}/albums/$summer/share/collaborators", "{\"phone_or_email\":\"+10000000155\"}")
        p.user("+10000000155")
        p.album("Mine")
        p.open("+10000000155")
        p.tap(R.id.photosTabSearch)
        p.tap(R.id.itemSharedWithMe, rounds = 60)
        repeat(60) { if ("Summer" !in p.foundAlbums()) host.idle(5) }
        assertTrue(p.foundAlbums().toString(), "Summer" in p.foundAlbums() && "Mine" !in p.foundAlbums())
    }
}

package com.evsatro.evsatro.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.evsatro.evsatro.ui.photos.albums.content.AlbumContentFragment
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * An album tapped on the Albums page opens its screen, whose share action opens the link screen;
 * it takes a password link through its link-type and password screens (its expiry screen opens on
 * the way), and creating the link makes it on the backend. A second user opening the open link of
 * an album (as a browser hands it to the app) sees that album's screen.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosShareTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private fun call(url: String, token: String, body: RequestBody? = null, method: String = "POST"): String {
        val request = Request.Builder().url(url).header("Mountbit-Auth", token)
        if (body != null) request.method(method, body)
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @Test
    fun anAlbumGetsAPasswordLinkThroughTheLinkScreens() {
        val token = host.backend.createUserAndToken("+10000000151", "secret-1")
        val base = host.backend.baseUrl() + "/api/2/users/" + host.backend.userIdOfToken(token) + "/photos/albums"
        val album = JsonParser.parseString(call("$base?description=Trip", token, ByteArray(0).toRequestBody())).asJsonObject.get("id").asString
        host.signIn("+10000000151", "secret-1")
        // as on a device a finger uses: in touch mode no field takes focus by itself (the album
        // screen's name field would open its rename mode)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val launcher = host.launch()
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(launcher)!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle()
        Prefs2.prefs.edit().putString("public_links_access_types", "[\"all\",\"password\",\"collaborators\"]").commit()

        fun click(id: Int) {
            shell.findViewById<View>(id).performClick()
            host.idle()
        }
        fun sees(text: String) = assertTrue(text, StartHarness.visibleTexts(shell).contains(text))

        // the album, tapped on the Albums page, and its share action
        click(R.id.photosTabAlbums)
        host.idle(60)
        val row = views(shell.window.decorView).first { it is TextView && it.text == "Trip" && it.isShown }
        views(generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }).first { it.id == R.id.layoutClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        host.idle(60)
        sees("Trip")
        views(shell.window.decorView).first { it.id == R.id.album_action_share_options && it.isShown }.performClick()
        host.idle()
        sees("Create link")
        click(R.id.expiresContainer)
        sees("Expiry date")
        click(R.id.toolbarLeftBtn)

        click(R.id.accessType)
        sees("Who can open the link")
        click(R.id.row2)
        click(R.id.confirmView)
        sees("Link password")
        click(R.id.btnSave)
        sees("Password")
        // the link is made on the backend (read back there; the screen goes back to the albums
        // list, which is not part of this flow)
        shell.findViewById<View>(R.id.submitButton).performClick()
        val url = "$base/$album/share"
        var share: String? = null
        repeat(100) {
            if (share == null) {
                OkHttpClient().newCall(Request.Builder().url(url).header("Mountbit-Auth", token).build()).execute()
                    .use { if (it.isSuccessful) share = it.body!!.string() else Thread.sleep(50) }
            }
        }
        assertTrue(share, share!!.contains("\"access_type\":\"password\""))
    }

    @Test
    fun aSecondUserOpensTheOpenLinkOfAnAlbum() {
        val owner = host.backend.createUserAndToken("+10000000152", "secret-1")
        val base = host.backend.baseUrl() + "/api/2/users/" + host.backend.userIdOfToken(owner) + "/photos/albums"
        val album = JsonParser.parseString(call("$base?description=Summer", owner, ByteArray(0).toRequestBody())).asJsonObject.get("id").asString
        val link = JsonParser.parseString(call("$base/$album/share", owner, "{\"access_type\":\"all\"}".toRequestBody("application/json".toMediaType()), "PUT"))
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
}

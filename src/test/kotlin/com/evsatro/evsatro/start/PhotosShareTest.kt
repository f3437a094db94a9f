package com.evsatro.evsatro.start

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * An album's link screen, opened as the album's share action opens it, takes a password link
 * through its link-type and password screens (its expiry screen opens on the way), and creating
 * the link makes it on the backend.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class PhotosShareTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        val d = single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        repeat(100) { if (result == null) host.idle(1) }
        d.dispose()
        return result!!.getOrThrow()
    }

    @Test
    fun anAlbumGetsAPasswordLinkThroughTheLinkScreens() {
        host.signIn()
        val launcher = host.launch()
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(launcher)!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_photos
        host.idle()
        Prefs2.prefs.edit().putString("public_links_access_types", "[\"all\",\"password\",\"collaborators\"]").commit()
        val album = await(App.photoManager.getAlbums().createAlbum("Trip", AlbumType.SIMPLE).single)

        fun click(id: Int) {
            shell.findViewById<View>(id).performClick()
            host.idle()
        }
        fun sees(text: String) = assertTrue(text, StartHarness.visibleTexts(shell).contains(text))

        // the album's share action, from the photos screen in front
        ShareLinkHelper.openShareForAlbum(NavHostFragment.findNavController(App.instance.currentFragment!!), album, false)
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
        val token = host.backend.createUserAndToken("+10000000001", null)
        val url = host.backend.baseUrl() + "/api/2/users/" + host.backend.userIdOfToken(token) + "/photos/albums/" + album.id + "/share"
        var share: String? = null
        repeat(100) {
            if (share == null) {
                OkHttpClient().newCall(Request.Builder().url(url).header("Mountbit-Auth", token).build()).execute()
                    .use { if (it.isSuccessful) share = it.body!!.string() else Thread.sleep(50) }
            }
        }
        assertTrue(share, share!!.contains("\"access_type\":\"password\""))
    }
}

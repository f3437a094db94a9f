package com.evsatro.evsatro.start

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Links of the service's site opened while the app's shell runs and shows a photos home: Android
 * hands each to the running shell (singleTask), which shows the page the link names.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class DeepLinkPagesTest {
    private val host = StartHarness()
    private val p = PhotosHost(host)

    @After
    fun stop() = host.stop()

    /** [path] on the service's site opened in a browser, handed on to the app's handler of it. */
    private fun link(path: String) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud.example$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        p.controller.newIntent(view.setClassName(p.shell, handler.name))
        host.idle(80)
    }

    @Test
    fun anAlbumsLinkTurnsTheShownPhotosHomeToItsAlbums() {
        p.user("+10000000171")
        p.album("Winter")
        p.open("+10000000171")
        assertEquals(1, p.home.vb.viewPager.currentItem)
        link("/photos/albums")
        assertEquals(2, p.home.vb.viewPager.currentItem)
        assertTrue(StartHarness.visibleTexts(p.shell).toString(), "Winter" in StartHarness.visibleTexts(p.shell))
    }

    @Test
    fun aFavouritesLinkShowsOnlyTheFavouritesOnTheShownTimeline() {
        p.user("+10000000172")
        val liked = p.upload("a.jpg")
        p.upload("b.jpg", 1)
        p.json("POST", "${p.base}/operations", """{"action":"add_favorite","sources":["${host.backend.baseUrl()}${p.base}/items/$liked"]}""")
        p.open("+10000000172")
        assertEquals(2, p.tiles(p.home.timelineFragment!!.requireView()).size)
        link("/photos/favorites")
        val timeline = p.home.timelineFragment!!.requireView()
        repeat(60) { if (p.tiles(timeline).size != 1) host.idle(5) }
        // the one tile left is the favourite, marked as one
        assertTrue(p.tiles(timeline).single().binding.playIcon.isShown)
    }

    @Test
    fun aSharedByMeLinkOpensMyLinksOnTheShownPhotosHome() {
        p.user("+10000000173")
        val holiday = p.album("Holiday")
        p.album("Plain")
        p.json("PUT", "${p.base}/albums/$holiday/share", "{\"access_type\":\"all\"}")
        p.open("+10000000173")
        link("/photos/shared-by-me")
        // the search page shows the results of its "My links" entry: the album with a link, not the other
        assertEquals(0, p.home.vb.viewPager.currentItem)
        assertEquals("My links", (p.shown(R.id.searchTitle) as TextView).text.toString())
        repeat(60) { if ("Holiday" !in p.foundAlbums()) host.idle(5) }
        assertTrue(p.foundAlbums().toString(), "Holiday" in p.foundAlbums() && "Plain" !in p.foundAlbums())
    }

    @Test
    fun aFamilyAlbumsLinkTurnsTheShownFamilyHomeToItsAlbums() {
        p.user("+10000000174")
        p.open("+10000000174")
        p.shell.findViewById<BottomNavigationView>(R.id.bottomNavView)!!.selectedItemId = R.id.navigation_family
        host.idle(60)
        // the family is created from the onboarding; back from its invite screen to the family's photos
        FamilyTest.createFamily(host, p.shell)
        p.tap(R.id.btn_close, rounds = 60)
        assertEquals(1, familyHome(p.shell.supportFragmentManager)!!.vb.viewPager.currentItem)
        link("/family/photos/albums")
        assertEquals(2, familyHome(p.shell.supportFragmentManager)!!.vb.viewPager.currentItem)
    }

    /** The Family tab's photos home (its view model's instance is the family's). */
    private fun familyHome(fm: FragmentManager): PhotosHomeFragment? {
        for (f in fm.fragments) ((f as? PhotosHomeFragment)?.takeIf { !it.isFamilyModeActive } ?: familyHome(f.childFragmentManager))?.let { return it }
        return null
    }
}

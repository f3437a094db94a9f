package com.evsatro.evsatro.start

import androidx.viewpager2.widget.ViewPager2
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The app started as the start command starts it: a signed-out user sees the intro; once signed
 * in with a token the backend issued, the launcher goes on to the main shell.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class StartTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aSignedOutUserSeesTheIntroAndASignedInUserGoesOnToTheTabs() {
        val intro = host.launch()
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        // five pages and a copy at each end for the endless paging, starting on the first page
        assertEquals(7, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertTrue(StartHarness.visibleTexts(intro).containsAll(listOf("Keep your photos and videos safe", "Start")))
        assertEquals(null, host.nextStarted(intro))

        host.signIn()
        val launcher = host.launch()
        val shellIntent = host.nextStarted(launcher)!!
        assertEquals(NavActivity::class.java.name, shellIntent.component!!.className)
        assertTrue(launcher.isFinishing)

        // the shell's bottom tabs each open their screen (the files tab over its first-use wizard)
        val shell = Robolectric.buildActivity(NavActivity::class.java, shellIntent).setup().get()
        val tabs = shell.findViewById<BottomNavigationView>(R.id.bottomNavView)
        for ((tab, text) in listOf(
            R.id.navigation_files to "My files",
            R.id.navigation_more to "Settings",
            R.id.navigation_document_wallet to "Create wallet",
            R.id.navigation_photos to "Albums",
        )) {
            tabs.selectedItemId = tab
            host.idle()
            assertTrue(text, StartHarness.visibleTexts(shell).contains(text))
        }
    }
}

/*
 * Covers jobs of the main shell itself: reopening on the last tab and routing tapped pushes.
 * shell() launches the app again and builds the activity the launcher starts, so each call yields
 * a fresh shell instance.
 */
package com.evsatro.evsatro.start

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

/** The main shell's own jobs: its tabs and push taps. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class ShellTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    private fun shell(): NavActivity =
        Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()

    @Test
    fun theNextStartOpensOnTheTabLastOpenedEvenTheMoreTab() {
        // Launching first moves the new user past the intro, so the later launches go straight on
        // to the shell.
        host.launch() // a new user, past the intro
        host.signIn()
        val first = shell()
        first.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        // A second, separate shell instance: it can only open on More if the tab choice outlived
        // the first activity.
        val next = shell()
        assertEquals(R.id.navigation_more, next.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId)
        assertTrue(StartHarness.visibleTexts(next).contains("Settings"))
    }

    @Test
    fun aTappedFlashbacksPushWithoutPhotoIdsOpensTheShell() {
        host.signIn()
        // With prev_years but no photo ids, the push must still land on the shell with its tabs
        // visible.
        val shell = host.tapPush("execute" to "show_flashbacks", "prev_years" to "1")
        assertTrue(StartHarness.visibleTexts(shell).toString(), shell.findViewById<BottomNavigationView>(R.id.bottomNavView).isShown)
    }

    @Test
    fun aTappedWalletPushOpensTheWallet() {
        host.signIn()
        val wallet = host.tapPush("execute" to "show_document_wallet")
        assertEquals(R.id.navigation_document_wallet, wallet.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId)
        // A new user has no wallet yet, so the wallet tab shows its "Create wallet" start.
        assertTrue(StartHarness.visibleTexts(wallet).contains("Create wallet"))
    }
}

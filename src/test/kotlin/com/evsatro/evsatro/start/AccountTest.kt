/*
 * Covers the More-tab account flows end to end. Each test drives the app through StartHarness: it
 * launches the app, signs in, builds NavActivity from the intent the launch started, then clicks
 * through views, letting the harness idle after each step so queued work runs. Backend effects are
 * checked through host.backend, and local ones through Prefs2 and the next activity the shell or
 * PIN screen starts. endsWithoutUncaughtErrors temporarily swaps the default uncaught-exception
 * handler for one that records failures. The two forced sign-out tests run inside it, so a crash
 * on any thread fails them instead of ending the process. host.stop runs after each test.
 */
package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evsatro.evsatro.App
import com.evsatro.evsatro.LoginActivity
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.MainActivity
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.more.profile.statistic.StatisticFragment
import com.evsatro.evsatro.ui.more.security.PinActivity
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The account jobs of the More tab: sign out, a sign-out forced by the backend, the app lock, the profile. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class AccountTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own harness.
     */
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    /**
     * The shell is created from the intent that the launched activity started, and is taken
     * through setup (create, start, resume).
     */
    private fun shell(): ActivityController<NavActivity> =
        Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()

    /**
     * A missing view fails with its resource name, the current fragment and the visible texts;
     * after a click, host.idle(40) lets the resulting work run before the next step.
     */
    private fun NavActivity.click(id: Int) = requireNotNull(findViewById<View>(id)) {
        "${resources.getResourceEntryName(id)} not on ${App.instance.currentFragment}: ${StartHarness.visibleTexts(this)}"
    }.performClick().also { host.idle(40) }

    private fun NavActivity.openMore() {
        findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
    }

    /** Runs [job] and asserts that no thread of the app ended with an uncaught error meanwhile. */
    private fun endsWithoutUncaughtErrors(job: () -> Unit) {
        // The list is guarded by synchronized because the handler can be called from any thread.
        val failures = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(failures) { failures += e } }
        try {
            job()
            synchronized(failures) { assertEquals(emptyList<Throwable>(), failures) }
        } finally {
            // Restored in finally, even when the job or the assertion throws, so later tests get
            // the previous handler back.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun signOutRevokesTheTokenWipesItAndOpensTheLoginThenTheIntro() {
        // a new user passes the intro's Start, signs in and later signs out
        host.launch().findViewById<View>(R.id.startButton).performClick()
        host.signIn()
        // The token is kept so the test can check afterwards that the backend revoked it.
        val token = Prefs2.getAuthToken()!!
        val shell = shell().get()
        shell.openMore()
        shell.click(R.id.btnSignOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle(60)

        // The backend replacement answers -1 for a token it no longer accepts.
        assertEquals(-1L, host.backend.userIdOfToken(token))
        assertNull(Prefs2.getAuthToken())
        // After sign-out the shell starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, host.nextStarted(shell)!!.component!!.className)
        // the next start shows the intro again
        val intro = host.launch()
        assertTrue(!intro.isFinishing)
        // The intro's pager is populated again.
        assertEquals(7, intro.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }

    @Test
    fun aTokenRevokedOnTheBackendSignsOutToTheLoginWithoutEndingTheApp() {
        endsWithoutUncaughtErrors {
            host.signIn()
            val token = Prefs2.getAuthToken()!!
            val shell = shell().get()
            host.idle(40)
            // the token ends on the backend (signed out elsewhere); the user goes on browsing
            OkHttpClient().newCall(
                Request.Builder().url("${host.backend.baseUrl()}/api/2/accounts/logout/")
                    .header("Mountbit-Auth", token).post("".toRequestBody()).build()
            ).execute().close()
            // Switching to the files tab makes the app contact the backend with the revoked token;
            // the app must then clear the token and start the login screen.
            shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_files
            host.idle(80)

            assertNull(Prefs2.getAuthToken())
            assertEquals(LoginActivity::class.java.name, host.nextStarted(shell)!!.component!!.className)
        }
    }

    @Test
    fun aForgottenPinSignsOutOverAPhotoPreviewToTheLoginWithoutEndingTheApp() {
        endsWithoutUncaughtErrors {
            val p = PhotosHost(host)
            p.user("+10000000181")
            p.upload("a.jpg")
            // The PIN is set before the photos shell opens, so the lock applies when the app comes
            // back.
            Prefs2.setSecurityPinCode("1111")
            p.open("+10000000181")
            // Tapping the first timeline tile opens the preview.
            p.tiles(p.home.timelineFragment!!.requireView()).first().itemView.performClick()
            host.idle(60)
            assertEquals(R.id.previewFragment, p.destination)
            // the app goes to the background with the preview open and comes back: the PIN is
            // asked, and the user who forgot it signs out
            p.controller.pause().stop()
            p.controller.restart().start().resume()
            host.idle()
            // Takes started intents until PinActivity's. If nextStarted returns null first, the
            // sequence ends and first() throws NoSuchElementException.
            val ask = generateSequence { host.nextStarted(p.shell) }.first { it.component!!.className == PinActivity::class.java.name }
            val pin = Robolectric.buildActivity(PinActivity::class.java, ask).setup().get()
            // "Forgot PIN" asks for confirmation in a dialog; the positive button signs out.
            pin.findViewById<View>(R.id.forgotPin).performClick()
            host.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            host.idle(80)

            assertNull(Prefs2.getAuthToken())
            // The login screen is started from the PIN screen, not from the shell.
            assertEquals(LoginActivity::class.java.name, host.nextStarted(pin)!!.component!!.className)
        }
    }

    @Test
    fun aPinIsCreatedAskedAfterLeavingRejectedOnceWhenWrongAndRemoved() {
        host.signIn()
        val controller = shell()
        val shell = controller.get()
        shell.openMore()
        shell.click(R.id.btnSettings)
        // Switching security on starts the PIN screen, which pinScreen checks and sets up.
        shell.click(R.id.recoveryKeySwitcher)
        // the PIN screen opens over the shell
        fun pinScreen(): ActivityController<PinActivity> {
            val intent = host.nextStarted(shell)!!
            assertEquals(PinActivity::class.java.name, intent.component!!.className)
            return Robolectric.buildActivity(PinActivity::class.java, intent).setup()
        }
        fun PinActivity.type(pin: String) {
            // Only digits 1 and 2 are mapped; any other character in a PIN makes getValue throw.
            val keys = mapOf('1' to R.id.key5, '2' to R.id.key6)
            pin.forEach { findViewById<View>(keys.getValue(it)).performClick() }
            host.idle()
        }
        val create = pinScreen()
        // Typed twice, as entry and confirmation; then the PIN is stored and the screen finishes.
        create.get().type("1111")
        create.get().type("1111")
        assertEquals("1111", Prefs2.getSecurityPinCode())
        assertTrue(create.get().isFinishing)
        // The creation screen is taken down before the shell is sent to the background.
        create.pause().stop().destroy()

        // the app goes to the background and comes back: the PIN is asked
        controller.pause().stop()
        controller.restart().start().resume()
        host.idle()
        val enter = pinScreen().get()
        // A wrong PIN leaves the screen open.
        enter.type("2222")
        assertTrue(!enter.isFinishing)
        // Advances the main looper's clock by 2100 ms, so work posted with a delay after the wrong
        // entry runs before the right PIN is typed.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        enter.type("1111")
        assertTrue(enter.isFinishing)

        // the security switch removes the PIN (the shell came back on the photos tab)
        shell.openMore()
        shell.click(R.id.recoveryKeySwitcher)
        // Either null or an empty string counts as removed.
        assertTrue(Prefs2.getSecurityPinCode().isNullOrEmpty())
    }

    @Test
    fun theStorageStatisticOpensFromTheProfile() {
        host.signIn()
        val shell = shell().get()
        shell.openMore()
        // The avatar opens the profile, whose right panel opens the storage statistic; the check
        // below requires its list to have an adapter.
        shell.click(R.id.avatar_btn)
        shell.click(R.id.rightPanel)
        assertTrue(App.instance.currentFragment is StatisticFragment)
        assertTrue(shell.findViewById<RecyclerView>(R.id.recycler).adapter != null)
    }
}

package com.evsatro.evsatro.start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A user without a family opens the Family tab, whose onboarding's create button creates the
 * family on the backend; its invite screen follows, showing the family's invite link.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FamilyTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun theOnboardingCreatesTheFamilyAndTheInviteScreenShowsItsLink() {
        val (shell, token) = familyTab(host, "+10000000081")
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        assertTrue(home.requireView().findViewById<View>(R.id.btn_invite).isShown)
        // without a family there are no family albums to load, and no error shows
        assertTrue(StartHarness.visibleTexts(shell).none { it.contains("try again", ignoreCase = true) })
        createFamily(host, shell)

        val body = host.call(token, "GET", "/api/2/users/${host.backend.userIdOfToken(token)}/families")
        val families = JsonParser.parseString(body).asJsonObject.getAsJsonObject("_embedded").getAsJsonArray("families")
        assertEquals(body, 1, families.size())
        val hash = families[0].asJsonObject.get("invite_hash").asString

        // the new family's invite screen follows
        assertEquals(R.id.photosInviteMembersFragment, home.findNavController().currentDestination!!.id)
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.any { it.endsWith("/invite?fchash=$hash") })
    }

    private fun find(fm: FragmentManager): Fragment? = find(fm, PhotosHomeFragment::class.java)

    companion object {
        /** A new user ([phone]) signed in, on the Family tab of the app's shell: its onboarding. The shell and the user's token. */
        fun familyTab(host: StartHarness, phone: String): Pair<NavActivity, String> {
            val token = host.backend.createUserAndToken(phone, "secret-1")
            host.signIn(phone, "secret-1")
            val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
            shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_family
            host.idle(60)
            return shell to token
        }

        /** The onboarding's create button creates the family; its invite screen follows. */
        fun createFamily(host: StartHarness, shell: NavActivity) {
            // a device's clock is long past the buttons' one-second debounce; Robolectric's starts near 0
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            shownView(shell.window.decorView, R.id.btn_invite)!!.performClick()
            host.idle(60)
        }

        /** The first fragment of [type] in the fragment tree under [fm]. */
        fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
            for (f in fm.fragments) (if (type.isInstance(f)) type.cast(f) else find(f.childFragmentManager, type))?.let { return it }
            return null
        }

        /** The view with [id] under [root] that is on screen. */
        fun shownView(root: View, id: Int): View? {
            if (root.id == id && root.isShown) return root
            if (root is ViewGroup) for (i in 0 until root.childCount) shownView(root.getChildAt(i), id)?.let { return it }
            return null
        }
    }
}

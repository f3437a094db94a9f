package com.evsatro.evsatro.start

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.PhotosHomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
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
        val phone = "+10000000081"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_family
        host.idle(60)
        val home = find(shell.supportFragmentManager) as PhotosHomeFragment
        val create = home.requireView().findViewById<View>(R.id.btn_invite)
        assertTrue(create.isShown)
        // a device's clock is long past the buttons' one-second debounce; Robolectric's starts near 0
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        create.performClick()
        host.idle(60)

        val url = host.backend.baseUrl() + "/api/2/users/${host.backend.userIdOfToken(token)}/families"
        val body = OkHttpClient().newCall(Request.Builder().url(url).header("Mountbit-Auth", token).build()).execute().use { it.body!!.string() }
        val families = JsonParser.parseString(body).asJsonObject.getAsJsonObject("_embedded").getAsJsonArray("families")
        assertEquals(body, 1, families.size())
        val hash = families[0].asJsonObject.get("invite_hash").asString

        // the new family's invite screen follows
        assertEquals(R.id.photosInviteMembersFragment, home.findNavController().currentDestination!!.id)
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.any { it.endsWith("/invite?fchash=$hash") })
    }

    private fun find(fm: FragmentManager): Fragment? {
        for (f in fm.fragments) (f as? PhotosHomeFragment ?: find(f.childFragmentManager))?.let { return it }
        return null
    }
}

package com.evsatro.evsatro.start

import android.view.inputmethod.EditorInfo
import app.binding.FormScreenBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.FamilyTest.Companion.find
import com.evsatro.evsatro.start.FamilyTest.Companion.shownView
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.photos.family.SendInviteFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
 * The family's invite screen opens the invite flow, which sends an invite to a phone number:
 * the backend holds the invite, the screen tells how many invites went out.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FamilyInviteTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun theInviteScreenSendsAnInviteToAPhoneNumber() {
        val phone = "+10000000083"
        val token = host.backend.createUserAndToken(phone, "secret-1")
        host.signIn(phone, "secret-1")
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_family
        host.idle(60)
        // the family is created from the onboarding, whose invite screen follows
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shownView(shell.window.decorView, R.id.btn_invite)!!.performClick()
        host.idle(60)

        shownView(shell.window.decorView, R.id.tvSendInvite)!!.performClick()
        host.idle()
        val send = FormScreenBinding.bind(
            find(shell.supportFragmentManager, SendInviteFragment::class.java)!!.requireView().findViewById(R.id.formScreen)
        )
        send.inputField.setText("+79005550084")
        send.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.idle()
        assertTrue(send.actionButton.isEnabled)
        send.actionButton.performClick()
        host.idle(60)

        assertEquals(listOf("79005550084"), host.backend.familyInvites(host.backend.userIdOfToken(token)))
        val texts = StartHarness.visibleTexts(shell)
        assertTrue(texts.toString(), texts.contains("1 of 1 invites sent"))
    }
}

package com.evsatro.evsatro.start

import android.view.inputmethod.EditorInfo
import app.binding.FormScreenBinding
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.FamilyTest.Companion.createFamily
import com.evsatro.evsatro.start.FamilyTest.Companion.familyTab
import com.evsatro.evsatro.start.FamilyTest.Companion.find
import com.evsatro.evsatro.start.FamilyTest.Companion.shownView
import com.evsatro.evsatro.ui.photos.family.SendInviteFragment
import com.evsatro.evsatro.work.Prefs2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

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
        val (shell, token) = familyTab(host, "+10000000083")
        createFamily(host, shell)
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

/**
 * A user signed in with an e-mail address: the invite screen's e-mail button opens an e-mail
 * compose screen. A class of its own, as each start of the app is a new process (the family state
 * is process-wide).
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FamilyInviteByEmailTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aUserSignedInByEmailSendsTheInviteLinkByEmail() {
        val (shell, _) = familyTab(host, "+10000000087")
        // the login the user signed in with is an e-mail address
        Prefs2.prefs.edit().putString("auth_login", "ann@example.com").commit()
        createFamily(host, shell)
        while (host.nextStarted(shell) != null) Unit
        shownView(shell.window.decorView, R.id.layoutSMS)!!.performClick()
        assertEquals("mailto", host.nextStarted(shell)!!.data!!.scheme)
    }
}

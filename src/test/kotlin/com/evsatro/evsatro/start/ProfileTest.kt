/*
 * Drives the More tab's profile screens under Robolectric against the local backend replacement,
 * and checks each screen against what that backend stores. Every test goes through openProfile:
 * the optional before hook gets a fresh token for a new user and seeds the backend, then the app
 * signs in and the main shell is built from the activity the launcher starts. From there the shell
 * switches to More and taps the avatar. The click helper is the only way the tests tap, so every
 * tap is followed by the same settling time before the next view lookup.
 */
package com.evsatro.evsatro.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The profile screen of the More tab: the name the backend keeps, the reserve phone, the password change. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class ProfileTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own harness, and stop()
     * tears it down after the test.
     */
    private val host = StartHarness()
    /**
     * Set only by openProfile, so every test must call openProfile before touching the shell.
     */
    private lateinit var shell: NavActivity

    @After
    fun stop() = host.stop()

    /** Signs [phone]'s user in, starts the app and opens the profile from the More tab's avatar. */
    private fun openProfile(phone: String, before: (token: String) -> Unit = {}) {
        // The hook runs before sign-in, so anything it writes to the backend is already there when
        // the app first fetches the user.
        before(host.backend.createUserAndToken(phone, "secret-1"))
        host.signIn(phone, "secret-1")
        // Builds the shell from the intent the launcher activity started, with setup() taking it
        // through create, start and resume.
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        // Gives the More tab 40 idle steps to load the user before the avatar is tapped.
        host.idle(40)
        click(R.id.avatar_btn)
    }

    /**
     * The failure message is built only when the view is missing. It names the id, the current
     * fragment and what is on screen, and each tap is followed by 40 idle steps.
     */
    private fun click(id: Int) = requireNotNull(shell.findViewById<View>(id)) {
        "${shell.resources.getResourceEntryName(id)} not on ${App.instance.currentFragment}: ${StartHarness.visibleTexts(shell)}"
    }.performClick().also { host.idle(40) }

    private fun texts() = StartHarness.visibleTexts(shell)

    @Test
    fun theProfileShowsTheNameTheBackendKeeps() {
        // The name is changed through the API before sign-in, so the profile can only show it by
        // reading it from the backend.
        openProfile("+10000000141") { token ->
            host.call(token, "PATCH", "/api/3/users/${host.backend.userIdOfToken(token)}", """{"name":"Ada Lovelace"}""".toByteArray())
        }
        assertEquals("Ada Lovelace", shell.findViewById<TextView>(R.id.leftText).text.toString())
    }

    @Test
    fun theReservePhoneOfTheBackendIsShown() {
        openProfile("+10000000142") { token -> host.backend.setReservePhone(host.backend.userIdOfToken(token), "+10000000999") }
        // Opens the reserve phone screen; the assertion message carries the visible texts so a
        // failure shows which screen was open.
        click(R.id.rightText)
        assertEquals(texts().toString(), "+10000000999", shell.findViewById<TextView>(R.id.reservePhoneText).text.toString())
    }

    @Test
    fun thePasswordIsChangedOnTheBackend() {
        openProfile("+10000000143")
        // The password change first asks for the current password, then for the new one twice.
        click(R.id.leftPanel)
        shell.findViewById<EditText>(R.id.editText).setText("secret-1")
        click(R.id.nextButton)
        shell.findViewById<EditText>(R.id.edit_new_password).setText("Secret-22")
        shell.findViewById<EditText>(R.id.edit_repeat_password).setText("Secret-22")
        click(R.id.btn_change_password)
        // Adds 40 more idle steps on top of click's, so the change request has time to reach the
        // backend before it is checked.
        host.idle(40)

        // the backend takes the new password as the current one
        val token = host.backend.createUserAndToken("+10000000143", null)
        // The PATCH names Secret-22 as the current password, so the backend answers 200 only if
        // the app's change was stored.
        val check = Request.Builder().url("${host.backend.baseUrl()}/api/3/users/${host.backend.userIdOfToken(token)}")
            .header("Mountbit-Auth", token)
            .patch("""{"password":"Secret-33","current_password":"Secret-22"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(check).execute().use { assertEquals(texts().toString(), 200, it.code) }
        assertTrue(texts().toString(), texts().contains("Profile"))
    }

    @Test
    fun theStorageStatisticShowsTheSizeAndCountOfEachTypeOfFiles() {
        // Assigned inside the before hook, where the first token appears; the local upload
        // function reads it later.
        var token = ""
        // System.nanoTime() gives each upload its own path segment, so three uploads make three
        // files.
        fun upload(name: String, size: Int) = host.call(token, "PUT", "/api/2/users/${host.backend.userIdOfToken(token)}/fs/upload/${System.nanoTime()}",
            ByteArray(size), """{"name":"$name","parent_id":""}""")
        openProfile("+10000000144") { token = it; upload("a.png", 100); upload("b.png", 200) }
        upload("c.txt", 2048)   // after the More tab asked for the user info: the statistic asks again
        click(R.id.rightPanel)
        // The expected sizes follow from the uploads: 100 + 200 + 2048 = 2348 B, shown as 2.3 KB
        // over 3 items; the text file's 2048 B shows as 2 KB; the two images make 300 B.
        assertEquals(
            listOf("Back", "Storage usage", "All files", "2.3 KB", "3 items", "Text documents", "2 KB", "1 item", "Images", "300 B", "2 items"),
            texts()
        )
    }
}

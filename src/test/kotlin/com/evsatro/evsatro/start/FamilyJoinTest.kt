/*
 * Checks joining a family through an invite link in Robolectric. The owner's family is created
 * directly through the backend's HTTP API. A second user then signs in, and the shell receives
 * browser-style VIEW intents: first with a wrong hash, then with the family's own. Results are
 * read back over HTTP from the second user's families and settings values. The open helper
 * resolves each link through the package manager, so the manifest's intent filter is tested too,
 * while call wraps an authenticated GET or POST.
 */
package com.evsatro.evsatro.start

import android.content.Intent
import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.start.FamilyTest.Companion.shownView
import com.evsatro.evsatro.ui.NavActivity
import com.google.gson.JsonParser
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A second user opens the invite link of another user's family, as a browser hands it to the
 * app: a wrong hash first (the join fails with the app's error), then the right one, which joins
 * the family on the backend. The family onboarding that follows is closed, which the backend
 * stores as the user's setting.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class FamilyJoinTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aSecondUserJoinsByTheInviteLinkAndClosesTheOnboarding() {
        val owner = host.backend.createUserAndToken("+10000000085", "secret-1")
        val create = """{"name":"Ours","is_opened":true}""".toRequestBody("application/json".toMediaType())
        val family = call("/api/2/users/${host.backend.userIdOfToken(owner)}/families", owner, create)
        // The invite hash the backend gave the new family; the link opened later carries it as
        // fchash.
        val hash = JsonParser.parseString(family).asJsonObject.get("invite_hash").asString

        val token = host.backend.createUserAndToken("+10000000086", "secret-1")
        host.signIn("+10000000086", "secret-1")
        // Kept as the activity controller rather than the activity, so later links can reach the
        // running shell through newIntent.
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())!!).setup()
        host.idle(40)
        open(shell.get(), "https://cloud.example/invite?fchash=wrong", shell::newIntent)
        // Moves the clock past the button's one-second debounce before the join button is pressed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shownView(shell.get().window.decorView, R.id.firstButton)!!.performClick()
        host.idle(60)
        val error = StartHarness.visibleTexts(shell.get())
        assertTrue(error.toString(), error.contains("Enter a valid email address"))
        // Back leaves the error screen before the second link is opened.
        shell.get().onBackPressedDispatcher.onBackPressed()
        host.idle()

        open(shell.get(), "https://cloud.example/invite?fchash=$hash", shell::newIntent)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shownView(shell.get().window.decorView, R.id.firstButton)!!.performClick()
        host.idle(60)
        val me = host.backend.userIdOfToken(token)
        val families = call("/api/2/users/$me/families", token, null)
        // The second user's own families list now holds the family with this hash.
        assertTrue(families, families.contains("\"invite_hash\":\"$hash\""))

        assertTrue(StartHarness.visibleTexts(shell.get()).contains("Step 1 of 3"))
        shownView(shell.get().window.decorView, R.id.onboarding_first_close)!!.performClick()
        host.idle(40)
        val settings = call("/api/3/users/$me/settings_values", token, null)
        // The backend stores the closed onboarding as the android_finished settings value.
        assertTrue(settings, settings.contains("\"android_finished\":true"))
    }

    /** Opens [link] as a browser does: the VIEW intent goes to the activity the manifest names for it. */
    private fun open(shell: NavActivity, link: String, deliver: (Intent) -> Any) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo
        // The link must resolve to the shell itself, which the manifest's intent filter decides.
        assertEquals(NavActivity::class.java.name, handler.name)
        // setClassName makes the intent explicit, so it goes to the resolved activity through
        // deliver, which here is newIntent.
        deliver(view.setClassName(shell, handler.name))
        host.idle(60)
    }

    private fun call(path: String, token: String, post: okhttp3.RequestBody?): String {
        val request = Request.Builder().url(host.backend.baseUrl() + path).header("Mountbit-Auth", token)
        // With a body the request is a POST; without one it stays OkHttp's default, GET.
        if (post != null) request.post(post)
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }
}

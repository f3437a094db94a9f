package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appcore.DefaultUrlProvider
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.evsatro.App
import com.evsatro.evsatro.ui.MainActivity
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.work.Prefs2
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * Starts the app the way Android starts it, on this machine: the backend replacement on
 * 127.0.0.1 as the app's backend (set through the app's URL setting before App was created, see
 * [AndroidHost.beforeAppStarts]), a Wi-Fi network, no way out to other hosts.
 */
class StartHarness {
    /** The run's one backend: the app's SDK is process-wide and keeps the base URL it first got. */
    val backend: BackendServer = BackendServer.shared()

    init {
        AndroidHost.reportWifi(RuntimeEnvironment.getApplication())
    }

    /**
     * Signs a user in as the app's login does once the backend accepted the password: the user
     * id and the token the backend issued go to App.setupUserData.
     */
    fun signIn(phone: String = "+10000000001", password: String = "secret-1") {
        val token = backend.createUserAndToken(phone, password)
        onMain { App.instance.setupUserData(backend.userIdOfToken(token), token) }
        idle()
    }

    /** Calls the backend replacement as [token]'s user, as the app's clients do; the answer's body. */
    fun call(token: String, method: String, path: String, body: ByteArray? = null, params: String? = null): String {
        val b = Request.Builder().url(backend.baseUrl() + path).header("Mountbit-Auth", token)
            .method(method, body?.toRequestBody("application/octet-stream".toMediaType()))
        if (params != null) b.header("Upload-Params", params)
        return OkHttpClient().newCall(b.build()).execute().use { it.body!!.string() }
    }

    /** Launches the launcher activity as the home screen does. */
    fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** The launcher started by a tapped push with these extras; the shell it goes on to. */
    fun tapPush(vararg extras: Pair<String, String>): NavActivity {
        val tap = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        extras.forEach { (k, v) -> tap.putExtra(k, v) }
        val launcher = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        idle()
        return Robolectric.buildActivity(NavActivity::class.java, nextStarted(launcher)).setup().get().also { idle(80) }
    }

    /** The activity [from] started last, or null. */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** Lets the main looper and the app's background work settle for a moment. */
    fun idle(rounds: Int = 20) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** Waits (up to half a minute) for [text] to show on [shell]: the app's loads are asynchronous. */
    fun assertSees(shell: Activity, text: String) {
        repeat(120) { if (visibleTexts(shell).contains(text)) return else idle(5) }
        fail("$text not on ${App.instance.currentFragment}: ${visibleTexts(shell)}")
    }

    /** The public link's key of an item shared by [token]'s user under [path] (a node or an album). */
    fun share(token: String, path: String): String =
        JsonParser.parseString(call(token, "PUT", "/api/2/users/${backend.userIdOfToken(token)}/$path/share", """{"access_type":"all"}""".toByteArray()))
            .asJsonObject.getAsJsonObject("_links").getAsJsonObject("public_url")["href"].asString.substringAfterLast('/')

    /**
     * Runs [work] as the app's screens run theirs (EnterPasswordFrg: lifecycleScope.launch), in a
     * coroutine on the main thread while its looper keeps turning: the app's steps that go back
     * to the main thread (withContext(Dispatchers.Main)) would wait forever on a main thread
     * blocked in runBlocking.
     */
    fun <T> onMain(work: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Main) { work() }
        val deadline = System.currentTimeMillis() + 120_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "the app's work did not finish in 2 minutes" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    fun stop() {
        try {
            signOut()
        } finally {
            System.clearProperty(DefaultUrlProvider.BASE_URL_PROPERTY)
        }
    }

    /**
     * The app keeps its state in process-wide holders (the SDK session, Prefs2), which outlive
     * the test's Application under Robolectric (a test class runs in one JVM): the SDK session
     * ends and the app's stored data is cleared, so the next test starts signed out, as on a
     * fresh install.
     */
    private fun signOut() {
        val session = App.instance.sessionManager
        if (session.isSessionActive) onMain { session.stop() }
        // the contacts library keeps the signed-in user's token until the app's logout resets it
        if (ContactManager.isInitialized()) ContactManager.handleLogout().blockingAwait()
        Prefs2.cachedAuthToken = null
        App.currentFolderPath.value = ""
        Prefs2.prefs.edit().clear().commit()
        Prefs2.getEncryptedPrefs()?.edit()?.clear()?.commit()
    }

    companion object {
        /** The texts a person sees on the activity's screen, top to bottom as laid out. */
        fun visibleTexts(activity: Activity): List<String> {
            val texts = mutableListOf<Pair<Int, String>>()
            fun walk(view: View) {
                if (!view.isShown) return
                val onScreen = android.graphics.Rect()
                if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(onScreen)) {
                    texts += onScreen.top to view.text.toString()
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return texts.sortedBy { it.first }.map { it.second }
        }
    }
}

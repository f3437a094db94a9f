/*
 * Shared base for the More tab tests. openMore makes a backend user and token, runs an optional
 * hook, signs in, starts the shell and selects the More tab. The helpers then tap and read views
 * of the current shell, and they read the user from the backend over HTTP with the token. openMore
 * must run first, because token and controller are set only there.
 */
package com.evsatro.evsatro.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.EditText
import androidx.core.content.FileProvider
import java.io.File
import java.util.zip.ZipInputStream
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.work.Prefs2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The More tab's rows, each run to its result on the backend replacement and on screen; one job a class. */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
abstract class MoreTabScreens {
    /**
     * Each test instance gets its own harness, and the harness is stopped after the test.
     */
    protected val host = StartHarness()
    /**
     * Set only by openMore. Reading it, userId or user() earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var token: String
    protected lateinit var controller: ActivityController<NavActivity>
    /**
     * Returns the controller's activity at each read, not a copy kept from setup.
     */
    protected val shell get() = controller.get()
    protected val userId get() = host.backend.userIdOfToken(token)

    @After
    fun stop() = host.stop()

    protected fun openMore(before: () -> Unit = {}) {
        // Every subclass uses the same number. The harness belongs to one test instance.
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
        // The hook runs with the token already made but before sign-in and launch, so backend
        // changes it makes are in place when the app first loads.
        before()
        host.signIn()
        // The shell is built from the intent the launch started, and setup takes it to resumed.
        controller = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
    }

    /**
     * Returns performClick's result, then idles so work the click posted has run before the next
     * step.
     */
    protected fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle() }
    protected fun text(id: Int) = shell.findViewById<TextView>(id).text.toString()
    /**
     * The !! fails when the nav controller has no current destination.
     */
    protected fun destination() = (shell.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination!!.id
    protected fun texts() = StartHarness.visibleTexts(shell)

    /**
     * GETs the user from API v3 with the token header. use closes the response after the body is
     * read into a JsonObject.
     */
    protected fun user() = JsonParser.parseString(OkHttpClient().newCall(
        Request.Builder().url(host.backend.baseUrl() + "/api/3/users/$userId").header("Mountbit-Auth", token).build()
    ).execute().use { it.body!!.string() }).asJsonObject
}

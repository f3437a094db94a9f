/*
 * Provides the shared setup for the import tests: a backend user, the app started on More →
 * Import, and REST helpers for reading import tasks and linked Dropbox accounts. linkDropbox must
 * run first, since it sets token and shell, which the other helpers read. It links the account by
 * fetching the sign-in page itself and handing the redirect to the web view's client.
 */
package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * More → Import: a Dropbox account is linked through the provider's sign-in page in the web view
 * (the test follows the page to its redirect, as a person signing in would). One job a class.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
abstract class ImportScreens {
    protected val host = StartHarness()
    protected lateinit var token: String
    protected lateinit var shell: NavActivity
    /**
     * Redirects are not followed so that the sign-in page's Location header can be read in
     * linkDropbox.
     */
    protected val http = OkHttpClient.Builder().followRedirects(false).build()

    @After
    fun stop() = host.stop()

    /**
     * Paths are relative to the version 3 API under the token's user; a body, if given, is sent as
     * JSON, and the raw response text is returned.
     */
    protected fun call(method: String, path: String, json: String? = null): String = http.newCall(
        Request.Builder().url(host.backend.baseUrl() + "/api/3/users/${host.backend.userIdOfToken(token)}/" + path).header("Mountbit-Auth", token)
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    protected fun tasks(): JsonArray = JsonParser.parseString(call("GET", "fs/import_tasks")).asJsonObject
        .getAsJsonObject("_embedded").getAsJsonArray("import_tasks")

    protected fun linkedAccounts(): JsonArray = JsonParser.parseString(call("GET", "linked_accounts/dropbox")).asJsonObject
        .getAsJsonObject("_embedded").getAsJsonArray("linked_accounts")

    protected fun click(view: View) = view.performClick().also { host.idle() }

    /**
     * The first child of the list is the row of the single linked account.
     */
    protected fun row(): View = shell.findViewById<RecyclerView>(R.id.linked_list).getChildAt(0)

    protected fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The longer idle lets the confirmed action reach the backend before the test reads it.
        host.idle(40)
    }

    /** More → Import → Add Dropbox; the sign-in page's redirect reaches the web view. */
    protected fun linkDropbox() {
        // The user and token exist before sign-in because the settings call below needs them.
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
        // Dropbox import is enabled on the backend before the app starts, so the screen offers it.
        call("PATCH", "settings/user_cloud_import/value", """{"enable_dropbox":true}""")
        host.signIn()
        shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_more
        host.idle()
        click(shell.findViewById(R.id.btnImport))
        host.idle(40)
        click(shell.findViewById(R.id.add_drop_box_btn))
        val webView = shell.findViewById<WebView>(R.id.webView)
        val signInPage = shadowOf(webView).lastLoadedUrl
        // The sign-in page answers with a redirect, and its Location header is the URL a browser
        // would follow.
        val redirect = http.newCall(Request.Builder().url(signInPage).build()).execute().use { it.header("Location")!! }
        // Passing that URL to the web view's client stands in for the page navigating there
        // itself.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        host.idle(40)
        // Exactly one linked account confirms that the redirect completed the link.
        assertEquals(1, linkedAccounts().size())
    }
}

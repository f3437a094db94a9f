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
 * (the test follows the page to its redirect, as a person signing in would), an import from it
 * runs to its end or is stopped, and the account is unlinked; each on the backend replacement.
 */
@RunWith(AndroidHostRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h720dp")
class ImportTest {
    private val host = StartHarness()
    private lateinit var token: String
    private lateinit var shell: NavActivity
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    @After
    fun stop() = host.stop()

    private fun call(method: String, path: String, json: String? = null): String = http.newCall(
        Request.Builder().url(host.backend.baseUrl() + "/api/3/users/${host.backend.userIdOfToken(token)}/" + path).header("Mountbit-Auth", token)
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    private fun tasks(): JsonArray = JsonParser.parseString(call("GET", "fs/import_tasks")).asJsonObject
        .getAsJsonObject("_embedded").getAsJsonArray("import_tasks")

    private fun linkedAccounts(): JsonArray = JsonParser.parseString(call("GET", "linked_accounts/dropbox")).asJsonObject
        .getAsJsonObject("_embedded").getAsJsonArray("linked_accounts")

    private fun click(view: View) = view.performClick().also { host.idle() }

    private fun row(): View = shell.findViewById<RecyclerView>(R.id.linked_list).getChildAt(0)

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.idle(40)
    }

    /** More → Import → Add Dropbox; the sign-in page's redirect reaches the web view. */
    private fun linkDropbox() {
        token = host.backend.createUserAndToken("+10000000001", "secret-1")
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
        val redirect = http.newCall(Request.Builder().url(signInPage).build()).execute().use { it.header("Location")!! }
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        host.idle(40)
        assertEquals(1, linkedAccounts().size())
    }

    @Test
    fun aLinkedDropboxImportsToItsEnd() {
        linkDropbox()
        click(row().findViewById(R.id.import_button))
        assertEquals("processing", tasks()[0].asJsonObject.get("state").asString)
        assertTrue(row().findViewById<View>(R.id.stop_button).isShown)
        // the screen looks at the task list every 5 s until the import is done (6 s)
        repeat(2) { Thread.sleep(5000); host.idle() }
        assertEquals("done", tasks()[0].asJsonObject.get("state").asString)
        assertTrue(row().findViewById<View>(R.id.import_button).isShown)
    }

    @Test
    fun aRunningImportIsStoppedAndTheAccountUnlinked() {
        linkDropbox()
        click(row().findViewById(R.id.import_button))
        click(row().findViewById(R.id.stop_button))
        confirmDialog()
        assertEquals("cancellation", tasks()[0].asJsonObject.get("state").asString)

        click(row().findViewById(R.id.unlink_button))
        confirmDialog()
        assertEquals(0, linkedAccounts().size())
        assertEquals(0, tasks().size())
    }
}

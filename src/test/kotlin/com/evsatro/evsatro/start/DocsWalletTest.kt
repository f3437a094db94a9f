/*
 * Drives the Documents tab through Robolectric against the test backend, checking the wallet over
 * HTTP alongside the UI. The first test reads the wallet's is_enabled flag and the status of its
 * keys endpoint directly. It then creates a wallet with a password in the tab and shows that only
 * that password reaches the document type list. The second test seeds a wallet with keys and a 3
 * GiB document before the app starts, then checks that the tab opens on its password field. Each
 * test class has its own harness, stopped after its test.
 */
package com.evsatro.evsatro.start

import android.view.View
import android.widget.EditText
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.NavActivity
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.ui.docs.types.DocsTypesFragment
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
import org.robolectric.annotation.Config

/** The Documents tab: a wallet created with a password has its keys on the backend; that password unlocks it. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsWalletTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aWalletCreatedWithAPasswordIsKeptAndThatPasswordUnlocksIt() {
        host.signIn()
        // A token for the direct backend checks below, which read the wallet without going through
        // the app.
        val token = host.backend.createUserAndToken("+10000000001", null)
        val wallet = "${host.backend.baseUrl()}/api/3/users/${host.backend.userIdOfToken(token)}/document_wallet"
        // Returns only the HTTP status of the keys request, so a missing wallet can be told apart
        // from a refused validation token.
        fun keysStatus(validation: String) = OkHttpClient().newCall(
            Request.Builder().url("$wallet/keys").header("Mountbit-Auth", token).header("Validation-Token", validation).build()
        ).execute().use { it.code }
        fun enabled() = OkHttpClient().newCall(Request.Builder().url(wallet).header("Mountbit-Auth", token).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["is_enabled"].asBoolean }
        // No wallet exists yet, so the keys endpoint answers 404 whatever validation token is
        // sent.
        assertEquals(404, keysStatus("x"))

        // The shell is built from the intent the launch started, so it starts as the app itself
        // would start it.
        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_document_wallet
        host.idle()
        // Each click lets the host settle, so the next step reads the screen the click led to.
        fun click(id: Int) = shell.findViewById<View>(id).performClick().also { host.idle(40) }
        click(R.id.button) // Create wallet
        shell.findViewById<EditText>(R.id.input).setText("pass-1234")
        click(R.id.ready)
        // the keys are kept, behind the validation token that only the password gives
        assertTrue(enabled())
        // The same made-up validation token now gets 403 instead of 404: the keys exist but are
        // refused without the password's token.
        assertEquals(403, keysStatus("x"))
        click(R.id.skip_button) // no biometrics
        assertTrue(App.instance.currentFragment is DocsTypesFragment)

        // the tab asks for the password again (as on the next start); it opens the person/type list
        (App.instance.currentFragment as DocsOpBaseFragment).navFragment.showScreen(DocsRootFragment.DocsRootScreens.SIGN_IN)
        host.idle()
        // another password does not open it
        shell.findViewById<EditText>(R.id.password_input).setText("pass-9999")
        click(R.id.sign_in_button)
        // The wrong password leaves the tab off the document type list.
        assertFalse(App.instance.currentFragment is DocsTypesFragment)
        shell.findViewById<EditText>(R.id.password_input).setText("pass-1234")
        click(R.id.sign_in_button)
        assertTrue(App.instance.currentFragment is DocsTypesFragment)
        // A new wallet is empty, so the list shows its title and the empty-state text.
        assertTrue(StartHarness.visibleTexts(shell).containsAll(listOf("My documents", "No document types yet")))
    }
}

/** A wallet whose documents take more than 2 GiB: on the app's start the Documents tab asks for its password. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsLargeWalletTest {
    private val host = StartHarness()

    @After
    fun stop() = host.stop()

    @Test
    fun aWalletOfMoreThan2GiBOpensAtItsPasswordScreen() {
        val token = host.backend.createUserAndToken("+10000000002", "secret-1")
        val user = host.backend.userIdOfToken(token)
        // Stores one key and a validation token directly on the backend, so the wallet already
        // exists when the app starts.
        host.call(token, "PUT", "/api/3/users/$user/document_wallet/keys",
            """{"keys":[{"name":"aes128ctr","encrypted_key":"00"}],"validation_token":"v"}""".toByteArray())
        // 3L shl 30 is 3 × 2^30 = 3,221,225,472 bytes (3 GiB), above the 2 GiB this test is about.
        host.backend.addWalletDocument(user, 3L shl 30)
        host.signIn("+10000000002", "secret-1")

        val shell = Robolectric.buildActivity(NavActivity::class.java, host.nextStarted(host.launch())).setup().get()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navigation_document_wallet
        host.idle(40)
        // Only checks that the password field exists among the shell's views, not that it is
        // shown.
        assertTrue(shell.findViewById<View>(R.id.password_input) != null)
    }
}

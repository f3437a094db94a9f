package com.evsatro.evsatro.start

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.docs.DocsOpBaseFragment
import com.evsatro.evsatro.ui.docs.DocsRootFragment
import com.evsatro.evsatro.ui.docs.create.DocsNoWalletFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Delete wallet on the password screen (the link shown once a password was refused) asks first: Cancel keeps the wallet, Delete deletes it. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class, ShadowLinuxDup::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsDeleteWalletTest {
    private val host = StartHarness()
    private val docs = DocsWalletHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun deleteWalletOnThePasswordScreenAsksFirst() = with(docs) {
        openWallet()
        fun enabled() = json(wallet)["is_enabled"].asBoolean
        // the tab asks for the password again (as on the next start)
        (App.instance.currentFragment as DocsOpBaseFragment).navFragment.showScreen(DocsRootFragment.DocsRootScreens.SIGN_IN)
        host.idle()
        // a wrong password is refused and the screen offers deleting the wallet
        shell.findViewById<EditText>(R.id.password_input).setText("pass-9999")
        click(R.id.sign_in_button)
        assertTrue(shell.findViewById<View>(R.id.delete_wallet_text).isShown)
        for (accept in listOf(false, true)) {
            click(R.id.delete_wallet_text)
            (ShadowDialog.getLatestDialog() as AlertDialog)
                .getButton(if (accept) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
            host.idle(40)
            assertEquals(!accept, enabled())
        }
        assertTrue(App.instance.currentFragment is DocsNoWalletFragment)
    }
}

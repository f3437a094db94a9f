package com.evsatro.evsatro.start

import android.view.View
import androidx.fragment.app.DialogFragment
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.docs.types.DocsTypesFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Documents tab's start screen: after a picker was opened from the unlocked wallet, the app coming back anew opens the wallet, not its password screen. */
@RunWith(AndroidHostRunner::class)
@Config(
    application = App::class, qualifiers = "w360dp-h720dp",
    shadows = [ShadowArgon2Jni::class, ShadowLinuxDup::class], instrumentedPackages = ["com.lambdapioneer.argon2kt"],
)
class DocsStartScreenTest {
    private val host = StartHarness()
    private val docs = DocsWalletHost(host)

    @After
    fun stop() = host.stop()

    @Test
    fun afterAPickerTheTabOpensOnTheUnlockedWallet() = with(docs) {
        openType()
        click(R.id.add_button)
        (shell.supportFragmentManager.findFragmentByTag("DocsBrowseActionSheet") as DialogFragment)
            .requireView().findViewById<View>(R.id.second_layout).performClick() // Files: the picker opens
        host.idle()
        reopen() // the system took the app back while the picker was in front
        assertTrue(App.instance.currentFragment is DocsTypesFragment)
    }
}

/*
 * Turns a screen event into navigation: when consuming the event yields true, the docs root shows
 * either the no-wallet or the sign-in screen.
 */
package com.evsatro.evsatro.ui.docs

import com.evsatro.evsatro.work.Prefs2
import app.support2.OneShotValue

class ScreenEventCollector(private val fragment: DocsRootFragment) {

    fun handle(event: OneShotValue<Boolean?>) {
        if (event.consume(true) == true) {
            // A missing "document_wallet_created" flag reads as false, so a fresh install lands on
            // NO_WALLET.
            val screen = if (!Prefs2.prefs.getBoolean("document_wallet_created", false)) {
                DocsRootFragment.DocsRootScreens.NO_WALLET
            } else {
                DocsRootFragment.DocsRootScreens.SIGN_IN
            }
            fragment.showScreen(screen)
        }
    }
}

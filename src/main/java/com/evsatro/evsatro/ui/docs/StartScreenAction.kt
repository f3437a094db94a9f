package com.evsatro.evsatro.ui.docs

import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2

class StartScreenAction(private val fragment: DocsRootFragment) : () -> Unit {

    override fun invoke() {
        val screen = if (!Prefs2.prefs.getBoolean("document_wallet_created", false)) {
            DocsRootFragment.DocsRootScreens.NO_WALLET
        } else {
            // TYPES needs all three conditions to hold: a picker was opened (set by the pickers'
            // contracts, cleared by the sign-in screen), wallet authorized, and photos not
            // loading. Anything else falls back to SIGN_IN.
            if (
                App.isPlaybackPaused &&
                App.documentWalletManager.walletManager.isWalletAuthorized() &&
                !App.isPhotosLoading
            ) {
                DocsRootFragment.DocsRootScreens.TYPES
            } else {
                DocsRootFragment.DocsRootScreens.SIGN_IN
            }
        }
        AppUtils.log(fragment.tag, "START SCREEN = $screen docsTabWasClosed = ${App.isReviewEnabled}")
        // Inflate the navigation graph and start it at the chosen screen
        val graph = fragment.navController.navInflater.inflate(2131820546)
        // The start destination must be set before setGraph, which navigates to it immediately.
        graph.setStartDestination(screen.fragment)
        fragment.navController.setGraph(graph, null)
    }
}

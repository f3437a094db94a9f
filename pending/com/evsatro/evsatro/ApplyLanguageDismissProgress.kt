/*
 * Closes whatever dialog the app currently tracks in its logoutHandler.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.ui.utils.dismissIfShowing

private fun applyLanguageDismissProgress() {
    App.getApp().logoutHandler.dismissIfShowing()
}

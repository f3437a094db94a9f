/*
 * Shows a progress dialog on the main activity and tracks it in logoutHandler.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.utils.dismissIfShowing

private fun applyLanguageShowProgress() {
    App.getApp().let {
        // Closed first, because the next assignment replaces the app's reference to it.
        it.logoutHandler.dismissIfShowing()
        it.logoutHandler = DialogHelper.showProgressDialog(
            it.mainActivityRef, null, true, null, null
        )
    }
}

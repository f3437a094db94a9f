/*
 * Handles a failed profile language change: closes the tracked dialog, reports the error under the
 * tag setProfileLanguage, and, unless silent, tells the user what went wrong.
 */
package com.evsatro.evsatro

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.utils.dismissIfShowing

private fun applyLanguageError(error: Throwable, silent: Boolean) {
    App.getApp().logoutHandler.dismissIfShowing()
    App.onOperationFailed(error, "setProfileLanguage", silent = true)
    if (!silent) {
        App.getApp().mainActivityRef.let { activity ->
            if (NetworkUtils.isNetworkAvailable()) {
                ToastHelper.showErrorWithDefaults(
                    App.getApp().mainActivityRef,
                    AppUtils.getString(R.string.apply_language_error),
                    AppUtils.getString(R.string.apply_language_error_message)
                )
            } else {
                ToastHelper.showNoConnection(
                    activity ?: App.getApp().mainActivityRef
                )
            }
        }
    }
}

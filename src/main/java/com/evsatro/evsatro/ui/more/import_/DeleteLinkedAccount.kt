/*
 * Unlinks a stored account on the server and shows the progress bar in place of the content while
 * the call runs. On success the content stays hidden until the fragment's collector receives a
 * Done result. On failure the content is restored here.
 */
package com.evsatro.evsatro.ui.more.import_

import android.webkit.CookieManager
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2

suspend fun ImportFragment.deleteLinkedAccount(id: String) {
    try {
        vb.container.setVisible(false)
        vb.progress.setVisible(true)
        val response = RestApiProvider.getRestApi().deleteLinkedAccount(
            Prefs2.getAuthToken()!!,
            Prefs2.getProfileUserId().toString(),
            id
        )
        AppUtils.logDebug(tag, "delete account response = $response")
        // Clears every WebView cookie once the server has accepted the unlink. The null argument
        // means no completion callback is wanted.
        CookieManager.getInstance().removeAllCookies(null)
        ImportHelper.removeProcessingAccount(id)
        ImportHelper.fetchAccountsInfo()
    } catch (e: Exception) {
        handleError(msg = "deleteLinkedAccount", exception = e)
        vb.container.setVisible(true)
        vb.progress.hide()
    }
}

/*
 * Sends a Google server auth code and ImportHelper.state to the server to link a Drive account,
 * then asks for refreshed account info. The finally block clears linkInProgress and closes the
 * dialog on every path. The content is hidden only after a successful call, so the collector shows
 * it again on Done.
 */
package com.evsatro.evsatro.ui.more.import_

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2

suspend fun ImportFragment.linkGDriveAccount(serverToken: String) {
    try {
        linkInProgress.set(true)
        showProgressDialog(getString(R.string.alert_adding))
        val response = RestApiProvider.getRestApi().linkGoogleAccount(
            Prefs2.getAuthToken()!!,
            Prefs2.getProfileUserId().toString(),
            serverToken,
            ImportHelper.state!!
        )
        vb.container.setVisible(false)
        vb.progress.setVisible(true)
        ImportHelper.fetchAccountsInfo()
        AppUtils.logDebug(tag, "linkGoogleAccount result = $response")
    } catch (e: Exception) {
        // Failures are reported through AppHelpers rather than handleError, and the content stays
        // visible.
        AppHelpers.onOperationFailed(e, "linkGoogleAccount")
    } finally {
        linkInProgress.set(false)
        hideProgressDialog()
    }
}

/*
 * Cancels a server-side import task, then clears the processing mark of every account whose
 * importTaskId matches and asks ImportHelper to refetch account info. The progress dialog opened
 * here is closed only on failure; on success it stays up until the fragment's collector handles a
 * Done or ErrorResult.
 */
package com.evsatro.evsatro.ui.more.import_

import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2

suspend fun ImportFragment.cancelImportTask(importId: String) {
    try {
        showProgressDialog(getString(R.string.alert_cancel))
        val response = RestApiProvider.getRestApi().cancelImportTask(
            Prefs2.getAuthToken()!!,
            true,
            Prefs2.getProfileUserId().toString(),
            importId
        )
        AppUtils.logDebug(tag, "cancel import task response = $response")

        ImportHelper.accountInfoMap.forEach {
            if (it.value.importTaskId == importId) {
                ImportHelper.removeProcessingAccount(it.value.accountId)
            }
        }

        ImportHelper.fetchAccountsInfo()
    } catch (e: Exception) {
        handleError(msg = "deleteImportTask", exception = e)
        hideProgressDialog()
    }
}

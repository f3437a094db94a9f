/*
 * Starts an import for one linked account. After the server accepts it, the account id is added to
 * the stored processing list before refreshed account info is requested. The content is hidden
 * during the call; on success the fragment's collector shows it again, and on failure it is
 * restored here.
 */
package com.evsatro.evsatro.ui.more.import_

import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.utils.saveList
import com.evsatro.evsatro.ui.utils.setVisible
import com.evsatro.evsatro.work.Prefs2
import retrofit2.HttpException

suspend fun ImportFragment.postImportTask(id: String) {
    try {
        vb.container.setVisible(false)
        vb.progress.setVisible(true)
        val response = RestApiProvider.getRestApi().createImportTask(
            Prefs2.getAuthToken()!!,
            Prefs2.getProfileUserId().toString(),
            id
        )
        AppUtils.logDebug(tag, "post import task response = $response")
        val processingAccounts = ArrayList<String>()
        // The stored list is copied, extended and saved back under the same key. The id is
        // appended without a duplicate check, so starting the same account twice stores it twice.
        // A stored value that is not a List makes the cast throw into the catch below.
        processingAccounts.addAll(Prefs2.getImportProcessingAccounts() as List<String>)
        processingAccounts.add(id)
        Prefs2.prefs.saveList("import_processing_accounts", processingAccounts)
        ImportHelper.fetchAccountsInfo()
    } catch (e: Exception) {
        vb.container.setVisible(true)
        vb.progress.hide()
        // A 403 gets its own access-error toast, and every other failure goes to handleError.
        if (e is HttpException && e.code() == 403) {
            ToastHelper.showErrorWithDefaults(
                hostActivity,
                getString(R.string.error_403_error_invalid_access)
            )
        } else
            handleError(msg = "postImportTask", exception = e)
    }
}

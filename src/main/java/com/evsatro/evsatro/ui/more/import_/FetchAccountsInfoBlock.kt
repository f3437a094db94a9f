/*
 * Fetches Dropbox account info, Google Drive account info and the import task list concurrently,
 * as three child coroutines of the receiver scope. Each job writes into its own holder and catches
 * its own exceptions, reporting them through AppHelpers.onOperationFailed, so one failed request
 * does not stop the other two. A successful account request sets its enable flag in Prefs2 to
 * true, and a 404 sets it to false. After all three jobs are joined, the results reach
 * ImportHelper.proceedAccountsResponse only if the task list arrived.
 */
package com.evsatro.evsatro.ui.more.import_

import app.ui.linked.ErrorResult
import com.evsatro.evsatro.rest.dto.importing.GetAccountInfoResp
import retrofit2.Response
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.rest.dto.importing.ImportTasksResp
import com.evsatro.evsatro.work.Prefs2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

/** Параллельно запрашивает данные всех аккаунтов и передаёт их в [ImportHelper]. */
internal suspend fun CoroutineScope.fetchAccountsInfoBlock() {
    // Child coroutines write into these holders, and the parent reads them after the joins; null
    // means that request failed.
    val dbxInfo = Ref.ObjectRef<Response<GetAccountInfoResp>?>()
    val drvInfo = Ref.ObjectRef<Response<GetAccountInfoResp>?>()
    val impInfo = Ref.ObjectRef<ImportTasksResp?>()

    val dropboxJob = launch {
        try {
            dbxInfo.element = RestApiProvider.getRestApi().getDropboxAccountInfo(
                Prefs2.getAuthToken()!!,
                Prefs2.getProfileUserId().toString()
            )
            Prefs2.prefs.edit().putBoolean("enable_dropbox_import", true).apply()
        } catch (ex: Exception) {
            AppHelpers.onOperationFailed(ex, "getDropboxInfo", null, true)
            // Only a 404 clears the flag. Any other failure leaves the previously stored value
            // unchanged.
            if (ex is HttpException && ex.code() == 404) {
                Prefs2.prefs.edit().putBoolean("enable_dropbox_import", false).apply()
            }
        }
    }

    val googleDriveJob = launch {
        try {
            drvInfo.element = RestApiProvider.getRestApi().getGoogleAccountInfo(
                Prefs2.getAuthToken()!!,
                Prefs2.getProfileUserId().toString()
            )
            Prefs2.prefs.edit().putBoolean("enable_google_import", true).apply()
        } catch (ex: Exception) {
            AppHelpers.onOperationFailed(ex, "getGoogleDriveInfo", null, true)
            if (ex is HttpException && ex.code() == 404) {
                Prefs2.prefs.edit().putBoolean("enable_google_import", false).apply()
            }
        }
    }

    val importTasksJob = launch {
        try {
            impInfo.element = RestApiProvider.getRestApi().getImportTasks(
                Prefs2.getAuthToken()!!,
                Prefs2.getProfileUserId().toString()
            )
        } catch (ex: Exception) {
            AppHelpers.onOperationFailed(ex, "getImportTasks", null, true)
            // While ImportHelper.periodicTaskRunning is true, the failure is only reported and
            // accountsFlow keeps its previous value.
            if (!ImportHelper.periodicTaskRunning) {
                ImportHelper.accountsFlow.value = ErrorResult(ex)
            }
        }
    }

    // All three jobs are already running, so the join order does not matter. The joins only
    // guarantee that every holder is final before it is read.
    dropboxJob.join()
    googleDriveJob.join()
    importTasksJob.join()

    // If the task list request failed, nothing is passed on, even when both account requests
    // succeeded. Account responses may still be null here.
    impInfo.element?.let { data ->
        ImportHelper.proceedAccountsResponse(
            dbxInfo.element,
            drvInfo.element,
            data
        )
    }
}

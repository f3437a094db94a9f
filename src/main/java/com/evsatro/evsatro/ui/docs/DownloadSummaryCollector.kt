/*
 * Reacts to download-progress summaries from the document wallet SDK. Summaries with nothing
 * completed or failed yet are skipped. The first one reporting a result closes any open dialog,
 * clears the app's logout handler and shows a success, offline or error toast on the main
 * activity. It then cancels the view model's collectJob.
 */
package com.evsatro.evsatro.ui.docs

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.DialogHelper
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.utils.isDialogShowing
import com.evsatro.sdk.documentwallet.document.data.DocumentTasksSummary
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector

class DownloadSummaryCollector(
    val vm: DocsRootVM
) : FlowCollector<DocumentTasksSummary> {
    override suspend fun emit(value: DocumentTasksSummary) {
        AppUtils.log("DocsRootVM", "DocumentDownloadSummary: $value")
        // If the collecting coroutine is already cancelled, yield throws here, so a summary
        // arriving after cancellation never reaches the dialog or toast code.
        yield()
        with(value) {
            // A summary with both counts at zero means downloads are still running, so it is
            // ignored.
            if (failedCount != 0 || completedCount != 0) {
                if (DialogHelper.currentDialog.isDialogShowing()) {
                    DialogHelper.currentDialog?.dismiss()
                    App.instance.logoutHandler = null
                }
                App.instance.mainActivityRef?.let { activity ->
                    if (completedCount > 0)
                        ToastHelper.showSuccessShort(activity, activity.resources.getQuantityString(R.plurals.files_downloaded, completedCount, completedCount))
                    else {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastHelper.showNoConnection(activity)
                        } else {
                            ToastHelper.showErrorWithDefaults(
                                activity,
                                AppUtils.getString(null, R.string.toast_downloading_error),
                                AppUtils.getString(null, R.string.error_try_again)
                            )
                        }
                    }
                }
                // Cancelling after the toast means the result is reported once, not again for
                // later summaries.
                vm.collectJob?.cancel()
            }
        }
    }
}

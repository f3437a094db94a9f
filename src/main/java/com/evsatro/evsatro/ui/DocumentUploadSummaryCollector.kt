/*
 * Collects a flow of document-upload summaries and reacts to each one that reports finished tasks.
 * Summaries with no completed or failed tasks are ignored. Otherwise it clears temporary folders
 * and, when the main activity is available, shows either an error toast (no task completed) or a
 * success toast followed by a refresh of document types. After that it logs every exception and
 * cancels the view model's upload job.
 */
package com.evsatro.evsatro.ui

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.ui.docs.scanner.clearTempFolders
import com.evsatro.sdk.documentwallet.document.data.DocumentTasksSummary
import kotlinx.coroutines.yield
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passed to the flow's collect, so each emitted summary is handled before the next one is taken.
 */
class DocumentUploadSummaryCollector(val viewModel: NavActivityVM) : FlowCollector<DocumentTasksSummary> {
    override suspend fun emit(value: DocumentTasksSummary) {
        handleUploadSummary(value)
    }

    suspend fun handleUploadSummary(summary: DocumentTasksSummary) {
        AppUtils.logDebug("NavActivityVM", "DocumentUploadSummary: $summary")
        // Suspends briefly, so a cancelled collector stops here before doing any work.
        yield()
        // Nothing has finished yet
        if (summary.failedCount == 0 && summary.completedCount == 0) return
        run {
            val failedCount = summary.failedCount
            // For example, completedCount 3 and failedCount 1 make total 4, and the success
            // message is formatted with (3, 4).
            val total = summary.completedCount + failedCount
            clearTempFolders()
            // Without a main activity, no toast is shown and no refresh happens, but temp folders
            // are still cleared and the job is still cancelled.
            AppHelpers.app.mainActivityRef?.run {
                if (summary.completedCount <= 0) {
                    summary.exceptions.forEach {
                        AppUtils.logError("NavActivityVM", it.message ?: "documentUploadSummaryFlow error:", it)
                    }
                    // The failure counts as offline if any exception is an UnknownHostException or
                    // the device reports no network; either way the no-connection toast is shown
                    // instead of the generic failure.
                    val isOffline = summary.exceptions.any { it is UnknownHostException } ||
                            !NetworkUtils.isNetworkAvailable()
                    if (isOffline) ToastHelper.showNoConnection(this)
                    else ToastHelper.showErrorWithDefaults(
                        this,
                        AppUtils.getString(null, R.string.operation_failed),
                        AppUtils.getString(null, R.string.upload_files_failed),
                    )
                } else {
                    ToastHelper.showSuccessShort(
                        this,
                        AppUtils.getFormattedString(R.string.docs_uploaded, summary.completedCount, total),
                    )
                    // A failing refresh is reported through onOperationFailed instead of escaping
                    // from emit and ending the collection.
                    try {
                        val it = AppHelpers.documentWalletManager.documentManager
                        it.fetchDocumentTypes(App.currentAudioTitle)
                    } catch (e: Throwable) {
                        AppHelpers.onOperationFailed(e, "fetchDocumentTypes")
                    }
                }
            }

        }
        // Runs in both branches, so in the failure branch each exception is logged twice.
        summary.exceptions.forEach {
            AppUtils.logError("NavActivityVM", "upload docs error:", it)
        }
        // Cancelled after any summary that reports finished tasks, including a partly failed one.
        viewModel.uploadDocumentsJob?.cancel()
    }
}

package com.evsatro.evsatro.ui

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.files.data.FileTasksSummary
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each summary of the Files uploads, as the document uploads' collector does: once a task
 * has finished, the user hears how it went and the collecting job ends.
 */
class FileListUploadSummaryCollector(val viewModel: NavActivityVM) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val summary = value as? FileTasksSummary ?: return
        AppUtils.logDebug("NavActivityVM", "FileUploadSummary: $summary")
        // Nothing has finished yet
        if (summary.failedCount == 0 && summary.completedCount == 0) return
        AppHelpers.app.mainActivityRef?.let { activity ->
            if (summary.completedCount <= 0) {
                ToastHelper.showErrorWithDefaults(activity, AppUtils.getString(null, R.string.upload_files_failed))
            } else {
                ToastHelper.showSuccessShort(
                    activity,
                    AppUtils.getFormattedString(R.string.files_uploaded, summary.completedCount, summary.completedCount + summary.failedCount)
                )
            }
        }
        viewModel.uploadFilesJob?.cancel()
    }
}

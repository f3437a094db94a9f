package com.evsatro.evsatro.ui.docs

import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import kotlinx.coroutines.yield

/**
 * Deletes the given documents by id behind a progress dialog, then shows a toast comparing how
 * many were deleted with how many were requested.
 */
internal suspend fun DocsOpBaseFragment.deleteDocumentsAccepted(documentItems: List<DocumentItem>) {
    try {
        showProgressDialog(getString(R.string.progress_bar_msg_removing))
        var ids = documentItems.map {
            it.id
        }
        // The toast shows this result's size against the request, e.g. 2 of 3 when one id was not
        // deleted.
        var deletedDocuments = App.documentWalletManager.documentManager.deleteDocuments(ids)
        // Stop here if the coroutine was cancelled before touching the UI
        yield()
        ToastHelper.showSuccess(activity, getString(R.string.toast_msg_files_deleted, deletedDocuments.size, documentItems.size))
        hideProgressDialog()
    } catch (e: Throwable) {
        // If the coroutine was cancelled, yield throws and handleError is skipped.
        yield()
        handleError("deleteDocuments", e)
    }
}

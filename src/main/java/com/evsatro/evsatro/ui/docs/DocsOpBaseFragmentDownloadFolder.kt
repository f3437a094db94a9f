package com.evsatro.evsatro.ui.docs

import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import kotlinx.coroutines.yield

/**
 * Requests a full-size download of each selected item into the folder URI, with a progress dialog;
 * this function only hides the dialog on failure.
 */
internal suspend fun DocsOpBaseFragment.downloadFolderDocuments(uri: Uri) {
    try {
        showProgressDialog(getString(R.string.progress_bar_msg_download))
        // Subscribes before any download is requested so progress is observed from the start.
        rootVM.subscribeToDownloadDocumentsFlow()
        // Downloads are requested one by one in the order of the selection map; an empty selection
        // requests none, and a failure skips the remaining items.
        rootVM.selectedItemsFlow.value.values.forEach { selectedItem ->
            App.documentWalletManager.documentManager.downloadDocumentSize(
                selectedItem.id,
                DocumentSize.FULL,
                uri
            )
        }
    } catch (e: Throwable) {
        // Stop here if the coroutine was cancelled before touching the UI
        yield()
        hideProgressDialog()
        handleError("downloadDocument", e)
    }
}

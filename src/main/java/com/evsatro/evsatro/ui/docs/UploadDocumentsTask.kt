/*
 * Uploads the picked document URIs through the document manager, tagged with their source, after
 * subscribing the navigation activity's view model to the upload flow.
 */
package com.evsatro.evsatro.ui.docs

import android.net.Uri
import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.ui.NavActivityVM

class UploadDocumentsTask(
    private val fragment: DocsRootFragment,
    private val documents: List<Uri>,
    private val source: String
) {

    suspend fun run() {
        // Any failure, including a failed cast or subscription, is reported silently and does not
        // reach the calling coroutine.
        try {
            (fragment.navActivityViewModel.value as NavActivityVM).subscribeToUploadDocumentsFlow()
            App.documentWalletManager.documentManager.uploadDocuments(documents, source)
        } catch (t: Throwable) {
            AppHelpers.onOperationFailed(
                t,
                "uploadDocuments",
                silent = true
            )
        }
    }
}

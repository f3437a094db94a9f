/*
 * Asks the document manager's downloadDocumentSize for one item's id, at the adapter's shared
 * preview size.
 */
package com.evsatro.evsatro.ui.docs.browse

import com.evsatro.evsatro.App
import com.evsatro.sdk.documentwallet.document.data.DocumentItem

internal class BindPreviewLoader(private val item: DocumentItem) {
    suspend fun run() {
        App.documentWalletManager.documentManager.downloadDocumentSize(item.id, DocsBrowseAdapter.previewDocumentSize)
    }
}

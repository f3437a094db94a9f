/*
 * Asks the document manager to download the full-size variant of the given item.
 */
package com.evsatro.evsatro.ui.docs.open

import com.evsatro.evsatro.App
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentSize

suspend fun DocsOpenAdapter.downloadFullSizeOnBind(item: DocumentItem) {
    App.documentWalletManager.documentManager.downloadDocumentSize(
        item.id,
        DocumentSize.FULL
    )
}

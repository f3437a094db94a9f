/*
 * Calls downloadDocumentSize for the item's id at the adapter's PREVIEW_SIZE, suspending until it
 * returns. Any result is discarded.
 */
package com.evsatro.evsatro.ui.docs.types

import com.evsatro.evsatro.App
import com.evsatro.sdk.documentwallet.document.data.DocumentItem

internal suspend fun prefetchDocumentSize(documentItem: DocumentItem) {
    val documentManager = App.documentWalletManager.documentManager
    documentManager.downloadDocumentSize(documentItem.id, DocsTypesAdapter.PREVIEW_SIZE)
}

/*
 * Decrypts a document's preview content at the adapter's PREVIEW_SIZE and decodes it into a
 * bitmap. The result is stored in the adapter's previewStates. Then, on the main thread, the row
 * is redrawn only if positionById still holds the document.
 */
package com.evsatro.evsatro.ui.docs.types

import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import app.support2.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.ui.listeners2.BitmapState
import app.ui.listeners2.IdleState

// Caches the decoded preview and refreshes the row only while it is still shown.
internal suspend fun DocsTypesAdapter.buildBitmapAndNotify(documentId: Long) {
    val stream = App.documentWalletManager.documentManager
        .decryptDocumentContent(documentId, DocsTypesAdapter.PREVIEW_SIZE)
        ?: return
    stream.use { inputStream ->
        yield()
        val bitmap = BitmapUtils.decodeOriented(inputStream, 0, null)
        if (bitmap != null) previewStates[documentId] = BitmapState(bitmap)
        else previewStates[documentId] = IdleState()
        yield()
        if (!positionById.containsKey(documentId)) {
            AppUtils.log("DocsTypesAdapter", "preview: DO NOT NOTIFY $documentId")
            return@use
        }
        withContext(Dispatchers.Main) {
            val position = positionById[documentId]!!
            notifyItemChanged(position)
        }
    }
}

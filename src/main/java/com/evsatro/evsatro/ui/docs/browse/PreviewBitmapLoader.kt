/*
 * Decrypts an item's content at preview size, decodes it into a bitmap, stores the result in the
 * adapter's previews map, and redraws the row on the main thread.
 */
package com.evsatro.evsatro.ui.docs.browse

import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import app.support2.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.ui.listeners2.BitmapState
import app.ui.listeners2.IdleState

internal class PreviewBitmapLoader(private val itemId: Long, private val adapter: DocsBrowseAdapter) {
    suspend fun run() {
        // Each yield is a cancellation point between these steps.
        yield()
        // A null result skips everything and leaves previews untouched.
        App.documentWalletManager.documentManager.decryptDocumentContent(
            itemId, DocsBrowseAdapter.previewDocumentSize
        )?.use {
            yield()
            BitmapUtils.decodeOriented(it, 0, null)?.let { bitmap ->
                adapter.previews[itemId] = BitmapState(bitmap)
            } ?: run {
                // A failed decode records IdleState in place of a bitmap.
                adapter.previews[itemId] = IdleState()
            }

            yield()
            // Ids that are no longer in positionById are only logged, since NotifyPreviewItem
            // would throw on a missing position.
            if (adapter.positionById.containsKey(itemId).not()) {
                AppUtils.log("DocsBrowseAdapter", "preview: DO NOT NOTIFY $itemId")
            } else {
                // Adapter change notifications are made on the main thread.
                withContext(Dispatchers.Main) {
                    NotifyPreviewItem(adapter, itemId).run()
                }
            }
        }
    }
}

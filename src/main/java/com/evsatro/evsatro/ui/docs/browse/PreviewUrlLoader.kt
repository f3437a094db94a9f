/*
 * Builds a preview bitmap from a URI string, either rendering a PDF page or scaling an image to
 * the adapter's item size, then caches it and redraws the row on the main thread.
 */
package com.evsatro.evsatro.ui.docs.browse

import android.net.Uri
import com.evsatro.evsatro.tool.AppUtils
import app.support2.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.listeners2.BitmapState

internal class PreviewUrlLoader(
    private val url: String,
    private val adapter: DocsBrowseAdapter,
    private val itemId: Long,
) {
    suspend fun run() {
        Uri.parse(url).let {
            // Any URL ending in pdf, ignoring case, counts as a PDF; for example, scan.PDF does.
            val isPdf = url.endsWith("pdf", true)
            (if (isPdf) BitmapUtils.renderPdfPage(it, adapter.itemSize)
            else BitmapUtils.loadScaledBitmap(it, adapter.itemSize))?.let { bitmap ->
                    adapter.previews[itemId] = BitmapState(bitmap)
                    // A null bitmap stores and notifies nothing; a missing id is only logged,
                    // which avoids the throw in NotifyPreviewItemFromUrl.
                    if (adapter.positionById.containsKey(itemId)) {
                        withContext(Dispatchers.Main) {
                            NotifyPreviewItemFromUrl(adapter, itemId).run()
                        }
                    } else {
                        AppUtils.log("DocsBrowseAdapter", "preview: DO NOT NOTIFY $itemId")
                    }
                }
        }
    }
}

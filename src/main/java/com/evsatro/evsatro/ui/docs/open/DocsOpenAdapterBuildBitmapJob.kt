/*
 * Decrypts one document at the requested size, stores the result in the adapter's load states by
 * item id, then redraws that row. Before the first full-size image decode, it records the image
 * bounds and EXIF orientation in App.cachedValues under the id string, and later full-size decodes
 * reuse them. A full-size PDF is written to a cache file and only its path is stored. Previews
 * never replace a stored full-size entry.
 */
package com.evsatro.evsatro.ui.docs.open

import android.graphics.BitmapFactory
import app.support2.BitmapUtils
import app.ui.listeners2.BitmapItem
import app.ui.listeners2.ErrorItem
import app.ui.listeners2.NamedBitmapItem
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.ui.docs.utils.DocsFileUtils
import com.evsatro.sdk.documentwallet.document.data.DocumentItem
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import image.ImageInfo

suspend fun CoroutineScope.buildBitmapAndNotifyJob(
    size: DocumentSize,
    adapter: DocsOpenAdapter,
    item: DocumentItem,
) {
    // Cache the image bounds and EXIF orientation once before the first full-size decode
    if (size == DocumentSize.FULL && !DocsOpenAdapter.isPdf(item) && !App.cachedValues.containsKey(item.id.toString())) {
        // Each decrypted stream is consumed by a single pass, so the content is decrypted twice:
        // once to read the bounds and once to copy it to a file that ExifInterface can open.
        yield()
        var orientation = 0
        val bounds = App.documentWalletManager.documentManager.decryptDocumentContent(
            item.id,
            size,
        )?.use { stream ->
            val bO = BitmapFactory.Options()
            // Only width and height are read and no pixels are allocated; for an unreadable header
            // BitmapFactory reports -1 for both.
            bO.inJustDecodeBounds = true
            BitmapFactory.decodeStream(stream, null, bO)
            Pair(bO.outWidth, bO.outHeight)
        }
        App.documentWalletManager.documentManager.decryptDocumentContent(
            item.id,
            size,
        )?.use { stream ->
            val file = DocsFileUtils.cacheDocument(stream, item.id)
            if (file.exists() && file.canRead()) {
                // A missing orientation tag leaves 0.
                orientation = ExifInterface(file).getAttributeInt("Orientation", 0)
            }
            if (file.exists() && file.canRead()) {
                // The copy exists only to read the tag and is removed straight away.
                file.delete()
            }
        }
        yield()
        // The entry is written even when decryption returned null, as Pair(0, 0), so this block
        // runs at most once per id.
        App.cachedValues[item.id.toString()] = ImageInfo(
            size = bounds ?: Pair(0, 0),
            orientation = orientation,
        )

    }

    yield()

    App.documentWalletManager.documentManager.decryptDocumentContent(item.id, size)
        ?.use { stream ->

            if (DocsOpenAdapter.isPdf(item) && size == DocumentSize.FULL) {
                adapter.loadStates[item.id] = NamedBitmapItem(
                    DocsFileUtils.cacheDocument(stream, item.id).path,
                    null,
                    0
                )
            } else {
                // Previews get no orientation or bounds; an absent cache entry also casts to null.
                val size2 = if (size == DocumentSize.FULL) App.cachedValues[item.id.toString()] as ImageInfo? else null
                val bitmap = BitmapUtils.decodeOriented(
                    stream,
                    size2?.orientation ?: 0,
                    size2?.size
                )
                if (bitmap != null) {
                    if (size == DocumentSize.FULL) {
                        adapter.loadStates[item.id] = NamedBitmapItem(
                            null,
                            bitmap,
                            0
                        )
                    } else if (!(adapter.loadStates[item.id] is NamedBitmapItem)) {
                        // A preview is stored only while no full-size item is present for this id.
                        val bitmapItem = BitmapItem()
                        bitmapItem.bitmap = bitmap

                        adapter.loadStates[item.id] = bitmapItem
                    } else {
                        // Cancelling makes isActive false below, so the row is not redrawn for a
                        // preview that arrived after the full image.
                        cancel()
                    }
                } else if (size == DocumentSize.FULL) {
                    // A failed full-size decode becomes an error state; a failed preview leaves
                    // the state unchanged.
                    adapter.loadStates[item.id] = ErrorItem()
                }
            }

            // Rows that are no longer positioned are skipped, which also keeps the !! lookup below
            // from failing.
            if (!isActive || !adapter.positions.containsKey(item.id)) {
                AppUtils.logDebug("DocsOpenAdapter", "preview: DO NOT NOTIFY ${item.id}")
                return

            }
            withContext(Dispatchers.Main) { adapter.notifyItemChanged(adapter.positions[item.id]!!) }

        }
}

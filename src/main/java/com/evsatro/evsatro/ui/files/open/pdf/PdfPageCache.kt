package com.evsatro.evsatro.ui.files.open.pdf

import android.graphics.Bitmap
import java.util.LinkedList
import java.util.Queue

/**
 * Rendered PDF pages of one document, shared by every page holder of its adapter: the bitmaps by
 * page index, the order they were added in (oldest first, for eviction) and their total size in
 * bytes.
 */
class PdfPageCache {
    val bitmaps = HashMap<Int, Bitmap>()

    val order: Queue<Int> = LinkedList()

    var totalBytes: Long = 0
}

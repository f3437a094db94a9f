/*
 * Loads a scaled bitmap into bitmapState and requests a redraw of the ScanView. It returns without
 * changes when there is an error, when the file is missing or does not exist, or when no size is
 * known yet.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import imaging.ScanView
import java.io.File
import kotlin.math.max
import l1.j_2
import state.B0_2
import state.U_2

internal fun updateMyImage(
    hasError: Boolean,
    parent: ScanView,
    file: B0_2<File?>,
    imageSize: U_2<j_2?>,
    bitmapState: U_2<Pair<Bitmap, Int>?>
) {
    if (hasError) return
    val newFile = file.value?.takeIf { it.exists() } ?: return
    val newSize = imageSize.value ?: return
    // Both packed dimensions must be non-zero
    val packed = newSize.a
    // The low 32 bits of the packed size are treated as the height, and the high 32 bits as the
    // other dimension.
    val height = (packed and 0xffffffffL).toInt()
    if (height == 0 || (packed shr 32).toInt() == 0) return
    val view = parent
    // The target is the larger of the two heights: for a height of 800 and a view 1200 tall, 1200
    // is passed.
    bitmapState.value = file.value?.let { loadScaledBitmap(it, max(height, view.height)) }
    view.postInvalidate()
}

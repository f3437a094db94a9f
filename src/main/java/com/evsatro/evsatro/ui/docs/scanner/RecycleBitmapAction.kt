/*
 * Takes the bitmap out of the shared state, then recycles it.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class RecycleBitmapAction(
    private val bitmapState: MutableState<Pair<Bitmap, Int>?>,
) : Function0<Unit> {
    override fun invoke() {
        val prev = bitmapState.value
        // Cleared first, so bitmapState never holds a recycled bitmap.
        bitmapState.value = null
        prev?.first?.recycle()
    }
}

/*
 * Returns the bitmap of the shared pair, or null when none is held.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class FinalBitmapGetter(
    private val bitmapState: MutableState<Pair<Bitmap, Int>?>,
) : Function0<Bitmap?> {
    override fun invoke(): Bitmap? = bitmapState.value?.first
}

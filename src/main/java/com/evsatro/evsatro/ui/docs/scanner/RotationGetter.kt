/*
 * Returns the Int half of the shared pair, or null when no bitmap is held.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class RotationGetter(
    private val bitmapState: MutableState<Pair<Bitmap, Int>?>,
) : Function0<Int?> {
    override fun invoke(): Int? = bitmapState.value?.second
}

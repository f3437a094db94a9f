/*
 * Stores every reported IntSize into the given MutableState, replacing the previous value.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.MutableState

internal class MyImageSizeListener(
    state: MutableState<IntSize?>
) : Function1<IntSize, Unit> {
    private val state = state
    override fun invoke(p1: IntSize) {
        state.value = p1
    }
}

package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.MutableState as U_2

/**
 * Stores each reported size in state, replacing the previous one.
 */
internal class MyImageSizeListener(
    state: U_2<IntSize?>
) : Function1<IntSize, Unit> {
    private val state = state
    override fun invoke(p1: IntSize) {
        state.value = p1
    }
}

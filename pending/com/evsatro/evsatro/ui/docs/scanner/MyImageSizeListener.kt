package com.evsatro.evsatro.ui.docs.scanner

import l1.j_2
import androidx.compose.runtime.MutableState as U_2

/**
 * Stores each reported size in state, replacing the previous one.
 */
internal class MyImageSizeListener(
    state: U_2<j_2?>
) : Function1<j_2, Unit> {
    private val state = state
    override fun invoke(p1: j_2) {
        state.value = p1
    }
}

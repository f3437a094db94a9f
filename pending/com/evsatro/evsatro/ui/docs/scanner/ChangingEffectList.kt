/*
 * Adds four entries to the lazy list scope, one per index from 0 to 3. Each entry is a
 * ChangingEffectItem sharing selected and onSelect, wrapped by runtime.internal.a_2 with a fixed
 * key.
 */
package com.evsatro.evsatro.ui.docs.scanner

internal class ChangingEffectList(
    private val selected: Int,
    private val onSelect: (Int) -> Unit
) : kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.d_2, Unit> {
    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.d_2): Unit {
        // ChangingEffectItem gives indices 0 to 3 their own labels, so widening this range gives
        // the extra rows the Histogram text.
        for (index in 0 until 4) {
            androidx.compose.foundation.lazy.d_2.a(
                lazyListScope,
                androidx.compose.runtime.internal.a_2(
                    1015093581,
                    ChangingEffectItem(
                        index,
                        selected,
                        onSelect
                    ),
                    true
                )
            )
        }
        return Unit
    }
}

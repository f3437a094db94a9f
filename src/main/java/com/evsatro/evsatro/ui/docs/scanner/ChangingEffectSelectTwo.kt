/*
 * Binds a fixed index to onSelect, so each invoke reports that index; ChangingEffectItem passes it
 * to t_2.a.
 */
package com.evsatro.evsatro.ui.docs.scanner

internal class ChangingEffectSelectTwo(
    private val index: Int,
    private val onSelect: (Int) -> Unit
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        return onSelect(index)
    }
}

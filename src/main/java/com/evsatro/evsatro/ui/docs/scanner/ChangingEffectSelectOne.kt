/*
 * Binds a fixed index to onSelect, so each invoke reports that index; ChangingEffectItem passes it
 * to foundation.e_2.g.
 */
package com.evsatro.evsatro.ui.docs.scanner

internal class ChangingEffectSelectOne(
    private val index: Int,
    private val onSelect: (Int) -> Unit
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        return onSelect(index)
    }
}

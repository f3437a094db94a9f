/*
 * Runs ChangingEffect again with the same flag, selected, onBack and onSelect, passing changed
 * ORed with 1 through l_2.m; for changed = 6, l_2.m receives 7.
 */
package com.evsatro.evsatro.ui.docs.scanner

import state.l_2

internal class ChangingEffectUpdater(
    private val flag: Boolean,
    private val selected: Int,
    private val onBack: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val changed: Int
) : kotlin.jvm.functions.Function2<o0.h_2, Int, Unit> {
    override fun invoke(composer: o0.h_2, p: Int): Unit {
        ChangingEffect(flag, selected, onBack, onSelect, composer, l_2.m(changed or 1))
        return Unit
    }
}

/*
 * Builds the effect chooser: a layout node whose measure policy comes from
 * androidx.compose.foundation.layout.b_2.c, holding a lazy list from
 * androidx.compose.foundation.lazy whose content is a ChangingEffectList. That list adds one
 * ChangingEffectItem per index, and each item reports clicks through onSelect with its own index.
 * selected and onSelect pass unchanged from here down to every item. The list object is kept in
 * the composer's slot and replaced only when either value changes.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.s_2

import S0.u_2

import state.Z_2
import state.k0_2

import z0.i_2

internal class ChangingEffectContent(
    private val selected: Int,
    private val onSelect: (Int) -> Unit
) : kotlin.jvm.functions.Function2<o0.h_2, Int, Unit> {
    override fun invoke(
        composer: o0.h_2, changed: Int
    ): Unit {
        // When changed masked with 0xb equals 2 and B() returns true, only P() runs and no child
        // content is built in this call.
        if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.c_2).B()) {
            composer.P()
        } else {
            val bottomCenter: z0.g_2 = z0.a_2.z0
            val composerImpl = composer as androidx.compose.runtime.c_2
            composerImpl.U(733328855)
            val it = i_2.c
            val boxMeasurePolicy: u_2 = androidx.compose.foundation.layout.b_2.c(bottomCenter, false, composerImpl)
            composerImpl.U(-1323940314)
            val compositeKeyHash = composerImpl.P
            val currentCompositionLocalMap: Z_2 = composerImpl.p()
            val factory = androidx.compose.ui.node.d_2.b
            val materializedModifier = androidx.compose.ui.layout.d_2.j(it)
            if (composerImpl.a !is o0.c_2) {
                kotlin.jvm.internal.f_2.l()
            }
            composerImpl.X()
            // composerImpl.O chooses between o(factory) and j0(); when it is true, the key hash
            // write below also runs whatever K() returns.
            if (composerImpl.O) {
                composerImpl.o(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.d_2.f(composerImpl, boxMeasurePolicy, androidx.compose.ui.node.d_2.e)
            androidx.compose.runtime.d_2.f(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.d_2.d)
            val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                s_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            e8.b_2.v(
                0, materializedModifier, k0_2(composerImpl), composerImpl, 2058660585
            )
            composerImpl.U(-1549994255)
            // Kotlin's or on Booleans does not short-circuit, so both g and e run on every pass; a
            // change to either onSelect or selected builds a fresh ChangingEffectList, so the rows
            // see the new selection.
            val changed2 = composerImpl.g(onSelect) or composerImpl.e(selected)
            var it2 = composerImpl.K()
            // Otherwise the ChangingEffectList held from an earlier pass is reused as the lazy
            // list content.
            if (changed2 || it2 == o0.g_2.X) {
                it2 = ChangingEffectList(selected, onSelect)
                composerImpl.g0(it2)
            }
            composerImpl.t(false)
            androidx.compose.foundation.lazy.a_2.a(
                null, null, null, false, null, null, null, false,
                it2 as kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.d_2, Unit>,
                composerImpl, 0, 255
            )
            e8.b_2.w(composerImpl, false, true, false, false)
        }
        return Unit
    }
}

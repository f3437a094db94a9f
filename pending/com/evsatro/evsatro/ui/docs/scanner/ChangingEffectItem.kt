/*
 * Renders one row of the effect chooser for a given index: a row built with
 * androidx.compose.foundation.e_2.g and x_2.a, holding a t_2.a control and a text label. The row
 * and the control both call onSelect with this row's index, through ChangingEffectSelectOne and
 * ChangingEffectSelectTwo. Each of those is kept in the composer's slot and rebuilt when onSelect
 * or index changes. The control gets true when index equals selected, and the label is a string
 * resource picked by index.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.s_2
import F0.D_2
import F0.p_2
import S0.u_2
import android.content.Context
import androidx.compose.foundation.layout.l_2
import androidx.compose.material.t_2
import c0.x_2
import state.Z_2
import state.k0_2
import z0.i_2
import z0.k_2

internal class ChangingEffectItem(
    private val index: Int,
    private val selected: Int,
    private val onSelect: (Int) -> Unit
) : kotlin.jvm.functions.Function3<d0.a_2, o0.h_2, Int, Unit> {
    override fun invoke(
        itemScope: d0.a_2,
        composer: o0.h_2,
        changed: Int
    ) {
        // With changed masked by 0x51 equal to 16 and B() returning true, P() is the only call
        // made.
        if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.c_2).B()) {
            composer.P()
        } else {
            val modifier = i_2.c
            // clickable starts from the plain modifier i_2.c, which gets p_2.b and D_2.a and is
            // then combined with l_2.a, before the cached select action is added through e_2.g.
            val clickable: k_2 = androidx.compose.foundation.e_2.c(
                modifier, p_2.b, D_2.a
            ).d(
                l_2.a
            )
            val composerImpl = composer as androidx.compose.runtime.c_2
            composerImpl.U(-1770868011)
            // Keyed on onSelect and index but not selected, so a selection change alone keeps the
            // same ChangingEffectSelectOne, which needs only index and onSelect.
            val changed2 = composerImpl.g(onSelect) or composerImpl.e(index)
            var it = composerImpl.K()
            if (changed2 || it == o0.g_2.X) {
                it = ChangingEffectSelectOne(index, onSelect)
                composerImpl.g0(it)
            }
            composerImpl.t(false)
            val clickable2: k_2 = androidx.compose.foundation.e_2.g(
                clickable, false, it as kotlin.jvm.functions.Function0<Unit>, 7
            )
            composerImpl.U(693286680)
            val rowMeasurePolicy: u_2 = x_2.a(
                c0.g_2.a, z0.a_2.C0, composerImpl
            )
            composerImpl.U(-1323940314)
            val compositeKeyHash: Int = composerImpl.P
            val currentCompositionLocalMap: Z_2 = composerImpl.p()
            val factory = androidx.compose.ui.node.d_2.b
            val materializedModifier_rowMeasurePolicy = androidx.compose.ui.layout.d_2.j(
                clickable2
            )
            if (composerImpl.a !is o0.c_2) {
                kotlin.jvm.internal.f_2.l()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.d_2.f(composerImpl, rowMeasurePolicy, androidx.compose.ui.node.d_2.e)
            androidx.compose.runtime.d_2.f(composerImpl, currentCompositionLocalMap, androidx.compose.ui.node.d_2.d)
            val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                s_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            e8.b_2.v(
                0, materializedModifier_rowMeasurePolicy, k0_2(composerImpl), composerImpl, 2058660585
            )
            // Example: with selected = 2, the row for index 2 passes true, and rows 0, 1 and 3
            // pass false.
            val isSelected = index == this.selected
            composerImpl.U(777385056)
            // This cache entry is separate from the row's, with the same keys, so the row and the
            // control each hold their own action object.
            val changed3 = composerImpl.g(onSelect) or composerImpl.e(index)
            var it2 = composerImpl.K()
            if (changed3 || it2 == o0.g_2.X) {
                it2 = ChangingEffectSelectTwo(index, onSelect)
                composerImpl.g0(it2)
            }
            composerImpl.t(false)
            val localContext = androidx.compose.ui.platform.i_2.b
            val context = composerImpl.m(localContext) as Context
            val colorResources = X0.a_2.a
            // Each of the two values comes from colorResources.a for a resource id, using the
            // Context read through localContext. l0.g_2.a combines them before they reach t_2.a
            // with isSelected and the cached action.
            t_2.a(
                isSelected,
                it2 as kotlin.jvm.functions.Function0<Unit>,
                null,
                false,
                null,
                l0.g_2.a(
                    colorResources.a(
                        context,
                        2131099920
                    ),
                    colorResources.a(
                        composerImpl.m(localContext) as Context,
                        2131099919
                    ),
                    composerImpl,
                    4
                ),
                composerImpl,
                0,
                28
            )
            // Default label, kept for any index outside 0 to 3, for example 4 or -1, where only
            // the empty branch with its own key is entered.
            var text: String = "Histogram"
            val modifier3: k_2 = androidx.compose.foundation.layout.e_2.f(modifier, 10f)
            composerImpl.U(-95120087)
            // Each of indices 0 to 3 opens its own branch with a distinct key, reads i_2.a, and
            // replaces text with a string resource loaded through the current Context's resources.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            composerImpl.U(1716495241)
                            composerImpl.t(false)
                        } else {
                            composerImpl.U(-1588944676)
                            composerImpl.m(androidx.compose.ui.platform.i_2.a)
                            text = (composerImpl.m(localContext) as Context).resources.getString(2132017350)
                            composerImpl.t(false)
                        }
                    } else {
                        composerImpl.U(-1588944727)
                        composerImpl.m(androidx.compose.ui.platform.i_2.a)
                        text = (composerImpl.m(localContext) as Context).resources.getString(2132017348)
                        composerImpl.t(false)
                    }
                } else {
                    composerImpl.U(-1588944780)
                    composerImpl.m(androidx.compose.ui.platform.i_2.a)
                    text = (composerImpl.m(localContext) as Context).resources.getString(2132017349)
                    composerImpl.t(false)
                }
            } else {
                composerImpl.U(-1588944835)
                composerImpl.m(androidx.compose.ui.platform.i_2.a)
                text = (composerImpl.m(localContext) as Context).resources.getString(2132017351)
                composerImpl.t(false)
            }
            // Every U in this block is followed by a t(false): each index branch ends with its
            // own, and this one follows U(-95120087).
            composerImpl.t(false)
            // text and modifier3 go to x_2.b, and modifier3 is the plain modifier passed with 10f
            // through layout.e_2.f.
            androidx.compose.material.x_2.b(
                text, modifier3, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composerImpl, 48, 0, 131068
            )
            e8.b_2.w(composerImpl, false, true, false, false)
        }
    }
}

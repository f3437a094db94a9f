/*
 * Shows one text action whose string comes from a resource, with color p_2.c and an e_2.i modifier
 * given 20f. The text goes through androidx.compose.foundation.e_2.g with a cached
 * ImageBrowserSaveAction. The flag passed along with it is false while isLoading(loaded) is true.
 */
package com.evsatro.evsatro.ui.docs.scanner

import F0.p_2

import android.content.Context

import androidx.compose.material.x_2
import androidx.compose.ui.platform.i_2

import c0.y_2

import state.E_2
import state.U_2

import z0.k_2

internal class ImageBrowserTopBar(
    private val loaded: U_2,
    private val onSave: (Any?, String) -> Unit
) : kotlin.jvm.functions.Function3<y_2, o0.h_2, Int, Unit> {
    override fun invoke(
        topBarScope: y_2,
        composer: o0.h_2,
        p3: Int
    ) {
        if ((p3 and 0x51) == 16 && (composer as androidx.compose.runtime.c_2).B()) {
            composer.P()
        } else {
            val localConfiguration: E_2 = i_2.a
            val composerImpl = composer as androidx.compose.runtime.c_2
            composerImpl.m(localConfiguration)
            val string = (composerImpl.m(i_2.b) as Context).resources.getString(2132017215)
            val color = p_2.c
            val modifier: k_2 = androidx.compose.foundation.layout.e_2.i(
                z0.i_2.c,
                0.0f,
                0.0f,
                20f,
                0.0f,
                11
            )
            // Read on every pass, so the flag follows loaded even though the action below is
            // reused.
            val enabled = !isLoading(loaded)
            composerImpl.U(1929616621)
            var it = composerImpl.K()
            // No key is checked: the action is built only when K returns o0.g_2.X and is then
            // reused, holding the loaded and onSave from that first pass.
            if (it == o0.g_2.X) {
                it = ImageBrowserSaveAction(loaded, onSave)
                composerImpl.g0(it)
            }
            composerImpl.t(false)
            x_2.b(
                string,
                androidx.compose.foundation.e_2.g(
                    modifier, enabled, it as kotlin.jvm.functions.Function0<Unit>, 6
                ),
                color, 0L, null, null, null, 0L, null, k1.f_2(3), 0L, 0, false,
                0, 0, null, null, composerImpl, 384, 0, 130552
            )
        }
    }
}

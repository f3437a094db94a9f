/*
 * Fills the navigation slot: a cached ImageBrowserBackAction goes with
 * ImageBrowserSingletons.navigationIconContent to o_2.a, so invoking that action calls onBack only
 * while isLoading(loaded) is false.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.material.o_2

import state.U_2

internal class ImageBrowserNavIcon(
    private val onBack: () -> Unit,
    private val loaded: U_2
) : kotlin.jvm.functions.Function2<o0.h_2, Int, Unit> {
    override fun invoke(composer: o0.h_2, p: Int): Unit {
        if ((p and 0xb) == 2 && (composer as androidx.compose.runtime.c_2).B()) {
            composer.P()
        } else {
            val composerImpl = composer as androidx.compose.runtime.c_2
            composerImpl.U(1929616160)
            val changed = composerImpl.g(onBack)
            var it = composerImpl.K()
            // Only onBack is checked by g, so a different loaded with the same onBack keeps the
            // earlier action and the loaded it was built with.
            if (changed || it == o0.g_2.X) {
                it = ImageBrowserBackAction(onBack, loaded)
                composerImpl.g0(it)
            }
            composerImpl.t(false)
            o_2.a(
                it as kotlin.jvm.functions.Function0<Unit>, null, false, null,
                ImageBrowserSingletons.navigationIconContent,
                composerImpl, 24576, 14
            )
        }
        return Unit
    }
}

/*
 * Fills the image browser's top area: calls androidx.compose.material.e_2.c with
 * ImageBrowserSingletons.titleContent, an ImageBrowserNavIcon wrapped by B_2.c under one key, and
 * an ImageBrowserTopBar wrapped under another, both built from the same loaded.
 */
package com.evsatro.evsatro.ui.docs.scanner

import lc.B_2

import state.U_2

internal class ImageBrowserScaffold(
    private val onBack: () -> Unit, private val loaded: U_2, private val onSave: (Any?, String) -> Unit
) : kotlin.jvm.functions.Function2<o0.h_2, Int, Unit> {
    override fun invoke(
        composer: o0.h_2, p: Int
    ): Unit {
        // When p masked with 0xb is 2 and B() returns true, only P() runs and neither wrapper is
        // built.
        if ((p and 0xb) == 2 && (composer as androidx.compose.runtime.c_2).B()) {
            composer.P()
        } else {
            androidx.compose.material.e_2.c(
                ImageBrowserSingletons.titleContent,
                null, B_2.c(
                    composer,
                    996815423,
                    ImageBrowserNavIcon(onBack, loaded)
                ), B_2.c(
                    composer, -180833560, ImageBrowserTopBar(loaded, onSave)
                ), 0L, 0L, 0.0f, composer, 3462, 114
            )
        }
        return Unit
    }
}

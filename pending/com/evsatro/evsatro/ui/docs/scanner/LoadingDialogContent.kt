/*
 * Adapts LoadingDialog to a two-argument function; the incoming flag is ignored and the stored one
 * is ORed with 1.
 */
package com.evsatro.evsatro.ui.docs.scanner

import state.h_2
import state.l_2

internal class LoadingDialogContent(
    private val changed: Int,
    private val show: Boolean,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, _changed: Int) {
        LoadingDialog(
            show,
            composer,
            l_2.m(changed or 1)
        )
    }

}

/*
 * Wraps a call to ImageAnalyser as a two-argument function that receives h_2 as the composer.
 * Every constructor value passes through unchanged except the first change flags, which get their
 * lowest bit set.
 */
package com.evsatro.evsatro.ui.docs.scanner

import B.F_2
import B.O_2
import B.b0_2
import B.q_2
import state.h_2
import state.l_2

internal class ImageAnalyserContent(
    private val enabled: Boolean,
    private val imageAnalysis: F_2?,
    private val preview: O_2?,
    private val useEffect: Boolean,
    private val useCaseGroup: b0_2?,
    private val cameraSelector: q_2,
    private val listener: Function1<*, *>?,
    private val changed: Int,
    private val changed1: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, _changed: Int) {
        // The incoming _changed is ignored: the stored flags are ORed with 1 before l_2.m, so a
        // stored 6 becomes 7 and 7 stays 7.
        val changed = l_2.m(this.changed or 1)
        ImageAnalyser(
            enabled,
            imageAnalysis,
            preview,
            useEffect,
            useCaseGroup,
            cameraSelector,
            listener,
            composer,
            changed,
            changed1
        )
    }
}

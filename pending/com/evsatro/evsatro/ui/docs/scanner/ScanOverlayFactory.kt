/*
 * Returns the same captured overlay on every call, whatever the Context, so no new view is built.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import imaging.ScanOverlay

internal class ScanOverlayFactory(
    private val overlay: ScanOverlay
) : Function1<Context, ScanOverlay> {
    override fun invoke(p1: Context) = overlay
}

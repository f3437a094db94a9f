/*
 * Returns the single captured ScanView on every call, ignoring the Context.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import imaging.ScanView

internal class ScanViewFactory(
    private val view: ScanView
) : Function1<Context, ScanView> {
    override fun invoke(p1: Context) = view
}

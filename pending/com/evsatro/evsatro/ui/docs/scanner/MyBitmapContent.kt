/*
 * Adapts the Bitmap overload of MyImage to a two-argument function that takes h_2 as the composer.
 * The first change flags are ORed with 1 before l_2.m, while changed1 and every other argument
 * pass through unchanged.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.graphics.Bitmap
import state.h_2
import state.l_2
import z0.k_2

internal class MyBitmapContent(
    private val modifier: k_2,
    private val bitmap: Bitmap,
    private val index: Int,
    private val showErrorIcon: Boolean,
    private val changed: Int,
    private val changed1: Int
) : Function2<h_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: Int) {
        MyImage(
            modifier,
            bitmap,
            index,
            showErrorIcon,
            p1,
            l_2.m(changed or 1),
            changed1
        )
    }
}

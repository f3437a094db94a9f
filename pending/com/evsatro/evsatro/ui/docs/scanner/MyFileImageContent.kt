/*
 * Adapts the File overload of MyImage, whose argument order puts showErrorIcon before index,
 * unlike the Bitmap variant. The first change flags are ORed with 1, and changed1 passes through.
 */
package com.evsatro.evsatro.ui.docs.scanner

import java.io.File
import state.h_2
import state.l_2
import z0.k_2

internal class MyFileImageContent(
    private val modifier: k_2,
    private val file: File,
    private val showErrorIcon: Boolean,
    private val index: Int,
    private val changed: Int,
    private val changed1: Int
) : Function2<h_2, Int, Unit> {

    override fun invoke(p1: h_2, p2: Int) {
        MyImage(
            modifier,
            file,
            showErrorIcon,
            index,
            p1,
            l_2.m(changed or 1),
            changed1
        )
    }
}

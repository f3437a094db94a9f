/*
 * Links anchors of the constraintlayout scope: e and g through r_2.r, to the c anchor of the
 * scope's own c reference and to ref.c, and d and f through B.d_2.P, to that reference's b and d.
 * It then hands g_2.a() to the scope's a.
 */
package com.evsatro.evsatro.ui.docs.scanner

import Jc.r_2

internal class ImageBrowserConstraints(
    private val ref: q1.a_2
) : kotlin.jvm.functions.Function1<androidx.constraintlayout.compose.c_2, Unit> {
    override fun invoke(createRefsFor: androidx.constraintlayout.compose.c_2): Unit {
        val parent: q1.a_2 = createRefsFor.c
        r_2.r(
            createRefsFor.e, parent.c
        )
        B.d_2.P(createRefsFor.d, parent.b)
        B.d_2.P(createRefsFor.f, parent.d)
        r_2.r(
            createRefsFor.g, ref.c
        )
        createRefsFor.a(androidx.constraintlayout.compose.g_2.a())
        return Unit
    }
}

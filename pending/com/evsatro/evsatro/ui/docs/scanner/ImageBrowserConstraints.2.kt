/*
 * Pins a constrained composable to the parent's top edge and links its start and end to the
 * parent's, which centers it horizontally.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.constraintlayout.compose.ConstrainScope

internal object ImageBrowserTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(anchor.parent.top)
        anchor.start.linkTo(anchor.parent.start)
        anchor.end.linkTo(anchor.parent.end)
    }
}

/*
 * Ignores its D_2 argument and returns an a_2 built from 6 and the captured owner.
 */
package com.evsatro.evsatro.ui.docs.scanner

import d.a_2
import imaging.ImageOwner
import state.D_2

internal class OwnerDisposeEffect(private val owner: ImageOwner) : Function1<D_2, a_2> {
    override fun invoke(emit: D_2) = a_2(6, owner)
}

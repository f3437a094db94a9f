@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restarts the [Root] composition with the saved change flags. */
internal class RootContent(private val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The saved flags are reused with bit 0 set.
        Root(composer, updateChangedFlags(flags or 1))
    }
}

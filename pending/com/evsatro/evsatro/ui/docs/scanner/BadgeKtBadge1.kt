/*
 * Stores the arguments of one showBadge call so the composer can run it again later; invoke passes
 * on the stored flags, not its own changed value.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class BadgeKtBadge1(
    val count: Int,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    // Restarts the badge with the captured arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set first, so stored flags 0b100 go on as 0b101.
        ScannerComposables.showBadge(
            count,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 0b001),
            defaultFlags,
        )
    }
}

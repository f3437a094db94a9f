/*
 * Draws the filled Check icon tinted white and labelled "check", without a modifier, so its size
 * comes from Icon's own defaults.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsSquereSetKtLambda3 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // Changed 0b0010 skips only while composer.skipping is true; otherwise the check is
            // drawn.
            composer.skipToGroupEnd()
        } else {
            val currentCompositeKeyHash = Icons.Filled.Check
            // The white tint replaces the default content colour tint.
            Icon(
                currentCompositeKeyHash,
                "check",
                null,
                Color.White,
                composer,
                0b110000110000,
                0b100,
            )
        }
    }
}

/*
 * Draws the state.getIC_SQUERE() icon labelled "backIcon" for accessibility services, with no
 * modifier; because this is an object, every caller gets the same instance.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsSquereSetKtLambda2 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // For example, changed 0b0111 masks to 0b0011, so this path is not taken.
            composer.skipToGroupEnd()
        } else {
            Icon(
                state.getIC_SQUERE(),
                "backIcon",
                null,
                Color(0UL),
                composer,
                0b00110000,
                0b00001100,
            )
        }
    }
}

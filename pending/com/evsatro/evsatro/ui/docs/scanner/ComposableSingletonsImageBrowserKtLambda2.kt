/*
 * Draws one Icon from state.getIC_SQUERE(), unlabelled and without a modifier; because this is an
 * object, every caller shares one instance.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsImageBrowserKtLambda2 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // For example, changed 0b0110 masks to 0b0010, so a skipping composer jumps past the
            // icon; 0b0100 masks to 0 and the icon is drawn.
            composer.skipToGroupEnd()
        } else {
            Icon(
                state.getIC_SQUERE(),
                null,
                null,
                Color(0UL),
                composer,
                0b00110000,
                0b00001100,
            )
        }
    }
}

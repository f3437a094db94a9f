/*
 * Fills a Surface with the current MaterialTheme background colour and passes
 * ScanActivityComposables.green as its last argument before the composer; because the theme is
 * read during composition, a theme change reaches the Surface on recomposition.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsScanActivityKtLambda2 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // For example, changed 0b1010 masks to 0b1010, so the Surface is composed again.
            composer.skipToGroupEnd()
        } else {
            Surface(
                null,
                null,
                MaterialTheme.colors.background,
                Color(0UL),
                0.0f,
                ScanActivityComposables.green,
                composer,
                0b110000000000000000000,
                0b111011,
            )
        }
    }
}

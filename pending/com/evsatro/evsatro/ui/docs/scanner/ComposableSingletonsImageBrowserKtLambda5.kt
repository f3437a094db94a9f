/*
 * Draws the filled Delete icon at a fixed 24 dp size with no content description, so screen
 * readers treat it as decorative; because this is an object, one instance serves every composition
 * that uses it.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsImageBrowserKtLambda5 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // Both tests must hold, so changed 0b0010 with skipping false still draws the icon.
            composer.skipToGroupEnd()
        } else {
            // This is the same 24 dp square as the palette and rotate icons.
            var currentCompositeKeyHash = Modifier.size(
                24.dp,
            )
            val delete = Icons.Filled.Delete
            Icon(
                delete,
                null,
                currentCompositeKeyHash,
                Color(0UL),
                composer,
                0b110110000,
                0b1000,
            )
        }
    }
}

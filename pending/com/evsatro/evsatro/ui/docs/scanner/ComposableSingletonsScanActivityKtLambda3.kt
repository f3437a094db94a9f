/*
 * Runs showScannerTheme with ScanActivityComposables.goneAfterDelay as its first argument; because
 * this is an object, the same instance is reused across compositions.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsScanActivityKtLambda3 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // 0b110 is passed as fixed flags for this call, whatever changed value was received.
            ScannerComposables.showScannerTheme(
                ScanActivityComposables.goneAfterDelay,
                composer,
                0b110,
            )
        }
    }
}

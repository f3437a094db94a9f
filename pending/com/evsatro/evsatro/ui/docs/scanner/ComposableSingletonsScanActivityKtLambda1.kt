package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsScanActivityKtLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows it.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Changed flags of 0 carry no information, so showRoot decides for itself whether to
            // skip.
            ScannerComposables.showRoot(composer, 0)
        }
    }
}

package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * With any other changed bits, the call returns without drawing anything.
 */
internal object ComposableSingletonsImageBrowserKtLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to draw; only skip when the composer allows it.
        if (changed and 0b1011 == 0b0010) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}

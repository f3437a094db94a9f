/*
 * Re-runs ImageBrowser with the stored onBack when Compose restarts this scope, passing the saved
 * change flags with bit 0 set.
 */
package com.evsatro.evsatro.ui.docs.scanner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ImageBrowserRestartBlock(
    private val onBack: () -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, value: Int) {
        val value2 = updateChangedFlags(changed or 1)
        ImageBrowser(onBack, composer, value2)
    }
}

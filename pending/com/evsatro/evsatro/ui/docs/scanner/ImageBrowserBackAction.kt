/*
 * Calls onBack only when isLoading(loaded) is false; while loading, each invoke does nothing.
 */
package com.evsatro.evsatro.ui.docs.scanner

import state.U_2

internal class ImageBrowserBackAction(
    private val onBack: () -> Unit,
    private val loaded: U_2
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        if (!isLoading(loaded)) onBack()
    }
}

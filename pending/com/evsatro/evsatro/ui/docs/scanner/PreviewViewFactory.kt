package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import P.j_2

internal class PreviewViewFactory(
    private val previewUseCase: j_2,
    private val onReady: (j_2) -> Unit
) : Function1<Context, j_2> {
    /**
     * onReady runs on every call, before returning, and always gets the same instance.
     */
    override fun invoke(p1: Context): j_2 {
        onReady(previewUseCase)
        return previewUseCase
    }
}

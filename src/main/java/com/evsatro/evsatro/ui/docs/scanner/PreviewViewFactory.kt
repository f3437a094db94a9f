/*
 * Hands out one captured PreviewView instead of building a new one from the Context.
 */
package com.evsatro.evsatro.ui.docs.scanner

import android.content.Context
import androidx.camera.view.PreviewView

internal class PreviewViewFactory(
    private val previewUseCase: PreviewView,
    private val onReady: (PreviewView) -> Unit
) : Function1<Context, PreviewView> {
    override fun invoke(p1: Context): PreviewView {
        // onReady runs on every call, before the same view is returned.
        onReady(previewUseCase)
        return previewUseCase
    }
}

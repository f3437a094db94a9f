package com.evsatro.evsatro.ui.docs.scanner

import F0.F_2
import F0.w_2

import kotlin.math.abs

import state.S_2
import state.r0_2

/**
 * Scales and fades a page by its distance from the pager position, with that distance clamped to
 * one page.
 */
internal class ImageBrowserPageGraphics(
    private val pagerState: androidx.compose.foundation.pager.c_2, private val page: Int, private val scale: S_2
) : kotlin.jvm.functions.Function1<w_2, Unit> {
    override fun invoke(graphicsLayer: w_2): Unit {
        val pageOffset = (pagerState.d.b.j() - page).toFloat()
        // Example: pageOffset 1 with a fraction of -0.5 gives absOffset 0.5, so fraction is 0.5
        // and sizeFraction is 0.925.
        val absOffset = abs(pagerState.d.c.j() + pageOffset)
        val fraction = 1.0f - absOffset.coerceIn(0.0f, 1.0f)
        // Pages shrink to 85% of their size as they move away from the center
        val sizeFraction = fraction * 1.0f + (1 - fraction) * 0.85f
        val scaleState = scale as r0_2
        val layerScope = graphicsLayer as F_2
        // The base scale is multiplied in on both axes, so aspect ratio is kept. From one page
        // away or more, the size is 0.85 times scale.
        layerScope.j(scaleState.j() * sizeFraction)
        layerScope.k(scaleState.j() * sizeFraction)
        // Pages fade to half opacity as they move away from the center
        val alphaFraction = 1.0f - absOffset.coerceIn(0.0f, 1.0f)
        // Alpha goes from 1.0 at the center to 0.5 from one page away. Example: absOffset 0.5
        // gives 0.75.
        layerScope.b(alphaFraction * 1.0f + (1 - alphaFraction) * 0.5f)
        return Unit
    }
}

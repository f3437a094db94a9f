package com.evsatro.evsatro.ui.files.audio.views


/**
 * Wave amplitude at a given x. With linear progress it tapers across the line.
 */
internal class SquigglyComputeAmplitude(
    private val state: WavyProgressDrawable,
    private val centerX: Float
) : (Float, Float) -> Float {
    override fun invoke(x: Float, y: Float): Float {
        var amp = y * state.progress * state.amplitude
        if (state.linearProgress) {
            val waveLength = state.waveLength

            // Compute x values for starting and ending of progress line.
            val endX =
                centerX - waveLength * state.strokeWidth / 2f
            // startX lies right of endX. For example, centerX 100, waveLength 4 and strokeWidth 5
            // give startX 110 and endX 90, so x 100 yields fraction 0.5.
            val startX = centerX + waveLength * state.strokeWidth / 2f

            // Compute the multiplier from 0f to 1f that is 0f when x is startX, and 1 when x
            // is endX.
            var fraction =
                if ((endX == startX)) 0f
                else ((x - startX) / (endX - startX))
            // As this value gets further away from 1f, reduce the amplitude.
            if (fraction < 0f) {
                // Past startX the fraction is held at zero, so the amplitude never flips sign.
                fraction = 0f
            } else {
                fraction = fraction.coerceAtMost(1f)
            }
            amp *= fraction
        }
        return amp
    }

}

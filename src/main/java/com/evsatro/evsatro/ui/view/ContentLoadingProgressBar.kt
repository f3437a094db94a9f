package com.evsatro.evsatro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A progress indicator that appears only after [show]'s delay, so quick loads do not flash it, and
 * goes away at once on [hide].
 */
class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {

    private val showRunnable = Runnable { visibility = VISIBLE }

    @JvmOverloads
    fun show(delayMs: Int = 0) {
        removeCallbacks(showRunnable)
        if (delayMs <= 0) visibility = VISIBLE else postDelayed(showRunnable, delayMs.toLong())
    }

    fun hide() {
        removeCallbacks(showRunnable)
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(showRunnable)
        super.onDetachedFromWindow()
    }
}

package com.evsatro.evsatro.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A progress ring: a background circle and a foreground arc for [progress] (0..100); when
 * indeterminate, a quarter arc turns round instead.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = context.resources.displayMetrics.density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = 0x33000000
    }
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
        color = 0xFF1E5AA8.toInt()
    }
    private val bounds = RectF()
    private var rotation = 0f
    private var spinner: ValueAnimator? = null

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var isIndeterminate: Boolean = true
        private set

    fun setIndeterminate(indeterminate: Boolean) {
        isIndeterminate = indeterminate
        updateSpinner()
        invalidate()
    }

    fun setForegroundStrokeColor(color: Int) {
        foregroundPaint.color = color
        invalidate()
    }

    fun setBackgroundStrokeColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateSpinner()
    }

    override fun onDetachedFromWindow() {
        spinner?.cancel()
        spinner = null
        super.onDetachedFromWindow()
    }

    private fun updateSpinner() {
        if (isIndeterminate && isAttachedToWindow) {
            if (spinner == null) {
                spinner = ValueAnimator.ofFloat(0f, 360f).apply {
                    duration = 1000L
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    addUpdateListener { rotation = it.animatedValue as Float; invalidate() }
                    start()
                }
            }
        } else {
            spinner?.cancel()
            spinner = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = foregroundPaint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, backgroundPaint)
        if (isIndeterminate) {
            canvas.drawArc(bounds, rotation - 90f, 90f, false, foregroundPaint)
        } else {
            canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, foregroundPaint)
        }
    }
}

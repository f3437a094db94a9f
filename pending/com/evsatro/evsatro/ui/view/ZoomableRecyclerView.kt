package com.evsatro.evsatro.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/**
 * A list (the pages of a PDF) that can be pinched between 1x and [MAX_SCALE]. A single tap is
 * reported through [setOnSingleTap]; each change between "zoomed in" and "not zoomed" through
 * [setOnScale] (true while zoomed in), so a pager around it can stop swiping meanwhile.
 */
class ZoomableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var onSingleTap: (() -> Unit)? = null
    private var onScale: ((Boolean) -> Unit)? = null
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val wasZoomed = scale > 1f
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = scale
            scaleY = scale
            if (wasZoomed != scale > 1f) onScale?.invoke(scale > 1f)
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap?.invoke()
            return onSingleTap != null
        }
    })

    fun setOnSingleTap(listener: () -> Unit) {
        onSingleTap = listener
    }

    fun setOnScale(listener: (Boolean) -> Unit) {
        onScale = listener
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // A second finger starts a pinch, which this view handles itself.
        return e.pointerCount > 1 || super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(e)
        tapDetector.onTouchEvent(e)
        return scaleDetector.isInProgress || super.onTouchEvent(e)
    }

    companion object {
        const val MAX_SCALE = 3f
    }
}

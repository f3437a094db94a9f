/*
 * Wraps RecyclerView so that a FastScrollBar is drawn on top of the items and sees every touch
 * before the list does. A scroll listener shows the bar when the list moves vertically and hides
 * it once scrolling settles. The listener property only forwards to the bar and keeps no state of
 * its own.
 */
package com.evsatro.evsatro.ui.view.fastscroll

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import fastscroll.FastScrollBar
import fastscroll.FastScrollStateListener

/**
 * A list with a fast-scroll thumb ([fastScroller]); the thumb shows while the list scrolls and
 * can be dragged. [fastScrollListener] hears when a drag starts and stops.
 */
open class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    val fastScroller: FastScrollBar? = FastScrollBar(this)

    var fastScrollListener: FastScrollStateListener?
        get() = fastScroller?.listener
        set(value) {
            fastScroller?.listener = value
        }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only vertical movement shows the bar; a horizontal-only scroll leaves it as it
                // is.
                if (dy != 0) fastScroller?.show()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) fastScroller?.hide()
            }
        })
    }

    /**
     * Drawing after super puts the bar over the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        fastScroller?.draw(canvas)
    }

    /**
     * The bar gets each event first; when it claims one, the list neither intercepts nor scrolls
     * on it.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        fastScroller?.onTouch(e) == true || super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean =
        fastScroller?.onTouch(e) == true || super.onTouchEvent(e)
}

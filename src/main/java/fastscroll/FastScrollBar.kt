package fastscroll

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The thumb of a fast-scroll list: drawn at the list's end edge where the scroll position puts it,
 * shown while the list scrolls and hidden by [hide]; dragging it scrolls the list. While the thumb
 * is dragged, [swipeRefreshLayout] (when set) is disabled so the drag does not pull to refresh.
 */
class FastScrollBar(private val list: RecyclerView) {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** Space kept free below the thumb's track, in pixels (e.g. for a bottom bar over the list). */
    var bottomOffset: Float = 0f
        private set

    var listener: FastScrollStateListener? = null

    private val density = list.resources.displayMetrics.density
    private val thumbWidth = 6 * density
    private val thumbHeight = 48 * density
    private val touchWidth = 32 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99808080.toInt() }
    private val thumb = RectF()

    var isVisible = false
        private set
    var isDragging = false
        private set

    /** Height of the track the thumb moves along. */
    val actualViewHeight: Int
        get() = (list.height - list.paddingTop - bottomOffset - thumbHeight).toInt().coerceAtLeast(0)

    fun setBottomOffset(offset: Float) {
        bottomOffset = offset
        list.invalidate()
    }

    fun show() {
        if (list.computeVerticalScrollRange() > list.height) {
            isVisible = true
            list.invalidate()
        }
    }

    fun hide() {
        if (!isDragging) {
            isVisible = false
            list.invalidate()
        }
    }

    private fun scrollFraction(): Float {
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        return if (range <= 0) 0f else list.computeVerticalScrollOffset().toFloat() / range
    }

    fun draw(canvas: Canvas) {
        if (!isVisible) return
        val top = list.paddingTop + actualViewHeight * scrollFraction()
        val end = list.width.toFloat()
        thumb.set(end - thumbWidth, top, end, top + thumbHeight)
        canvas.drawRoundRect(thumb, thumbWidth / 2, thumbWidth / 2, paint)
    }

    private fun isOnThumb(x: Float, y: Float): Boolean =
        isVisible && x >= list.width - touchWidth && y >= thumb.top && y <= thumb.bottom

    /** Returns true when the touch belongs to the thumb. */
    fun onTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (isOnThumb(event.x, event.y)) {
                isDragging = true
                swipeRefreshLayout?.isEnabled = false
                listener?.onFastScrollStart()
                return true
            }
            MotionEvent.ACTION_MOVE -> if (isDragging) {
                val track = actualViewHeight.coerceAtLeast(1)
                val fraction = ((event.y - list.paddingTop - thumbHeight / 2) / track).coerceIn(0f, 1f)
                val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
                list.scrollBy(0, (fraction * range).toInt() - list.computeVerticalScrollOffset())
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                isDragging = false
                swipeRefreshLayout?.isEnabled = true
                listener?.onFastScrollStop()
                return true
            }
        }
        return isDragging
    }
}

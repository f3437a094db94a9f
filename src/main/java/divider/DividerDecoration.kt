package divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line between list rows, inset by [startMargin] and [endMargin]. The line is drawn on
 * top of each row except the first; [showLastTop] false also leaves out the line above the last row.
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = context.resources.displayMetrics.density
    }

    var showLastTop = true
    var startMargin = 0
    var endMargin = 0

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setThickness(thickness: Int) {
        paint.strokeWidth = thickness.toFloat()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position <= 0 || (!showLastTop && position == count - 1)) continue
            val y = child.top.toFloat()
            canvas.drawLine(
                (parent.paddingLeft + startMargin).toFloat(), y,
                (parent.width - parent.paddingRight - endMargin).toFloat(), y, paint
            )
        }
    }
}

// Forwards to androidx.room.util.CursorUtil (w = getColumnIndexOrThrow, v = getColumnIndex) and androidx.constraintlayout.compose (P = linkTo(anchor) with default margins).
package B

import android.database.Cursor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow

object d_2 {
    @JvmStatic
    fun w(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    @JvmStatic
    fun v(cursor: Cursor, name: String): Int = getColumnIndex(cursor, name)

    @JvmStatic
    fun P(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor) {
        anchorable.linkTo(anchor)
    }

    @JvmStatic
    fun P(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) {
        anchorable.linkTo(anchor)
    }
}

/*
 * Runs one deferred view action chosen by type. The actions are showing the soft keyboard for the
 * view, running a MotionLayout transition to its end state, or showing the keyboard through
 * AppUtils and then requesting focus.
 */
package app.ui.animation

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.motion.widget.MotionLayout
import com.evsatro.evsatro.tool.AppUtils

class ViewFocusRunnable(val view: View, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
            // Same keyboard request as type 0 but with SHOW_IMPLICIT, and any failure is printed
            // instead of thrown.
            1 -> {
                try {
                    val imm =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // The view must be a MotionLayout here, or the cast throws.
            2 -> {
                (view as MotionLayout).transitionToEnd()
            }
            // Type 3 and every other type do the same thing: the keyboard is shown first, then
            // focus is requested.
            3 -> {
                AppUtils.showKeyboard(view)
                view.requestFocus()
            }
            else -> {
                AppUtils.showKeyboard(view)
                view.requestFocus()
            }
        }
    }
}

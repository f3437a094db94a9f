/*
 * Applies per-frame layout changes from a ValueAnimator, in one of two modes fixed by the
 * constructor used. Mode 0 grows or shrinks a toast view and, when the value reaches 0, removes
 * that toast and builds views for active toasts missing one. Mode 1 narrows a horizontal margin
 * beside a side sheet from maxWidth to 0.
 */
package app.ui.events

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.ui.ToastInfo
import com.evsatro.evsatro.ui.view.ToastsLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.animation.AnimationUtils
import androidx.appcompat.widget.LinearLayoutCompat.LayoutParams

class LayoutAnimationUpdater private constructor() : ValueAnimator.AnimatorUpdateListener {
    /**
     * Set only by the constructors; each mode reads only the fields its own constructor fills.
     */
    private var mode = 0

    private var heightToAnimate: Int = 0
    private var viewToAnimate: View? = null
    private var toasts: ToastsLayout? = null
    private var toast: ToastInfo? = null

    private var sheetBehavior: SideSheetBehavior<*>? = null
    private var params: MarginLayoutParams? = null
    private var maxWidth: Int = 0

    constructor(view: View, heightToAnimate: Int, toasts: ToastsLayout, toast: ToastInfo) : this() {
        mode = MODE_0
        this.heightToAnimate = heightToAnimate
        viewToAnimate = view
        this.toasts = toasts
        this.toast = toast
    }

    constructor(
        sheetBehavior: SideSheetBehavior<*>,
        params: MarginLayoutParams,
        maxWidth: Int,
        viewToAnimate: View
    ) : this() {
        mode = MODE_1
        this.sheetBehavior = sheetBehavior
        this.params = params
        this.maxWidth = maxWidth
        this.viewToAnimate = viewToAnimate
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            MODE_0 -> {
                val lp0 = viewToAnimate!!.layoutParams as LayoutParams
                // animatedValue must be a Float; a value of 0.5 with heightToAnimate 120 gives
                // height 60, and toInt truncates.
                lp0.height = ((animation.animatedValue as Float) * heightToAnimate).toInt()
                lp0.bottomMargin =
                    ((animation.animatedValue as Float) * ToastHelper.toastMargin).toInt()
                viewToAnimate!!.layoutParams = lp0
                toasts!!.invalidate()
                // Exact equality: cleanup runs only on a frame whose value is exactly 0f, as when
                // animating down to 0.
                if (animation.animatedValue == 0f) {
                    // Removed before the loop below, so that loop does not rebuild this toast's
                    // view.
                    ToastHelper.activeToasts.remove(toast!!)
                    toasts!!.removeView(viewToAnimate)
                    for (toast in ToastHelper.activeToasts) {
                        // Views are tagged with their category's ordinal; a toast gets a new view
                        // only when no view with its tag is found.
                        val found = toasts!!.findViewWithTag<View>(toast.category.ordinal)
                        if (found == null) ToastHelper.addToastView(toasts!!, toast)
                    }
                }
            }

            // Uses animatedFraction, so the animator's value range does not matter; maxWidth 300
            // at fraction 0.25 gives 300 + round(0.25 × -300) = 225.
            MODE_1 -> {
                // Margin for the current animation fraction, from maxWidth down to 0
                val margin = AnimationUtils.lerp(maxWidth, 0, animation.animatedFraction)
                // The behavior does not expose its sheet edge: a sheet on the right (mirrored in
                // right-to-left layouts) moves the sibling's left margin, one on the left its
                // right margin.
                when (viewToAnimate!!.layoutDirection) {
                    View.LAYOUT_DIRECTION_LTR -> params!!.leftMargin = margin
                    else -> params!!.rightMargin = margin
                }
                // params is changed in place, not reassigned through setLayoutParams, so a layout
                // pass is requested for the new margin to take effect.
                viewToAnimate!!.requestLayout()
            }
        }
    }

    companion object {
        const val MODE_0: Int = 0
        const val MODE_1: Int = 1
    }
}

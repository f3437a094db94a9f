/*
 * Relays each ValueAnimator frame to one of three view updates, chosen by type. Type 0 invalidates
 * the parent of an action bar's container view, and type 1 moves a view vertically and reports the
 * offset to a BottomNavigationBehavior. Any other type pushes the animated elevation into an
 * ElevatedShapeDrawable and, when it is one too, the layout's foreground. owner and subject change
 * meaning with type, so a mismatched pair fails at the casts.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.datastore.preferences.protobuf.K_2
import bar.ActionBarHost
import com.evsatro.evsatro.ui.BottomNavigationBehavior
import com.google.android.material.appbar.AppBarLayout
import shape.ElevatedShapeDrawable
import transition.ViewAnimationState

class AnimationUpdateListener(
    val owner: Any,
    val type: Int,
    val subject: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Fixes type 1 and swaps the argument order: the behavior becomes owner and the view becomes
     * subject.
     */
    constructor(target: View, behavior: BottomNavigationBehavior) : this(behavior, 1, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                (((owner as ViewAnimationState).target as ActionBarHost).containerView.parent as View).invalidate()
            }
            1 -> {
                val target = subject as View
                val behavior = owner as BottomNavigationBehavior
                val y = animation.animatedValue as Float
                // Frames that would not move the view are skipped, so the behavior is only told
                // about real changes.
                if (y != target.translationY) {
                    target.translationY = y
                    behavior.onTranslationChanged(y)
                }
            }
            else -> {
                val layout = owner as AppBarLayout
                val shapeDrawable = subject as ElevatedShapeDrawable
                val elevation = animation.animatedValue as Float
                shapeDrawable.updateElevation(elevation)
                val foreground: Drawable? = layout.U0
                if (foreground is ElevatedShapeDrawable) {
                    foreground.updateElevation(elevation)
                }
                val iterator = layout.Q0.iterator()
                if (iterator.hasNext()) {
                    K_2.w(iterator.next())
                    throw NullPointerException()
                }
            }
        }
    }
}

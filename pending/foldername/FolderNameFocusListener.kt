package foldername

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.callback.AnimatorUpdateDispatcher

/**
 * The underline of a type-name field grows while the field has focus and shrinks when it loses
 * it. [kind] 0 serves the create screen, 1 the rename screen.
 */
class FolderNameFocusListener(private val kind: Int, private val fragment: Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val animator = if (hasFocus) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener(AnimatorUpdateDispatcher(if (kind == 0) 2 else 3, fragment))
        animator.duration = 200L
        animator.start()
    }
}

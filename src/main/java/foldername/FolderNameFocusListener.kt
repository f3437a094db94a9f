package foldername

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment
import com.evsatro.evsatro.ui.docs.types.create.DocsCreateTypeFragment
import com.evsatro.evsatro.ui.docs.types.rename.DocsRenameTypeFragment
import com.evsatro.evsatro.ui.utils.isFragmentActive

/**
 * The underline of a type-name field grows while the field has focus and shrinks when it loses
 * it. [kind] 0 serves the create screen, 1 the rename screen.
 */
class FolderNameFocusListener(private val kind: Int, private val fragment: Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val animator = if (hasFocus) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation ->
            // A frame arriving after the fragment is gone does not touch its binding.
            if (fragment.isFragmentActive()) {
                val underline = if (kind == 0) (fragment as DocsCreateTypeFragment).binding.scaleTarget
                else (fragment as DocsRenameTypeFragment).vb.scaleTarget
                underline.scaleX = animation.animatedValue as Float
            }
        }
        animator.duration = 200L
        animator.start()
    }
}

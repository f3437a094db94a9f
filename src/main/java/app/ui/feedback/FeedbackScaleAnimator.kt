/*
 * Applies each animated value as the horizontal scale of one of the fragment's two indicators:
 * option 0 drives indicator, and any other option drives secondaryIndicator.
 */
package app.ui.feedback

import android.animation.ValueAnimator
import com.evsatro.evsatro.ui.more.feedback.FeedbackFragment

class FeedbackScaleAnimator(val fragment: FeedbackFragment, val option: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        when (option) {
            0 -> {
                // Frames that arrive after the fragment is detached are dropped, so vb is not read
                // then.
                if (fragment.isAdded) {
                    fragment.vb.indicator.scaleX = va.animatedValue as Float
                }
            }
            else -> {
                if (fragment.isAdded) {
                    fragment.vb.secondaryIndicator.scaleX = va.animatedValue as Float
                }
            }
        }
    }
}

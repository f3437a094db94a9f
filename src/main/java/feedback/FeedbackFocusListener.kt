package feedback

import android.animation.ValueAnimator
import android.view.View
import app.ui.feedback.FeedbackScaleAnimator
import com.evsatro.evsatro.ui.more.feedback.FeedbackFragment

/**
 * Focus on a field of the feedback form grows its indicator line to full width, losing focus
 * shrinks it; [option] 0 is the e-mail field's line, any other value the message field's.
 */
class FeedbackFocusListener(
    private val fragment: FeedbackFragment,
    private val option: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val animator = if (hasFocus) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 200L
        animator.addUpdateListener(FeedbackScaleAnimator(fragment, option))
        animator.start()
    }
}

package listeners

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Drives a ViewPager2 fake drag from an Int animator that counts the pixels scrolled so far.
 * Each frame drags by the pixels added since the last frame ([lastScrolledBy] keeps that count);
 * [callback] hears the page the pager settled on when the animation reaches its end value.
 */
class PageUpdateListener(
    private val lastScrolledBy: Ref.IntRef,
    private val viewPager: ViewPager2,
    private val callback: ((Int) -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scrolledBy = animation.animatedValue as Int
        val delta = scrolledBy - lastScrolledBy.element
        // A negative drag moves the content forward, so the delta is negated.
        if (viewPager.isFakeDragging) viewPager.fakeDragBy(-delta.toFloat())
        lastScrolledBy.element = scrolledBy
        if (animation.animatedFraction >= 1f) callback?.invoke(viewPager.currentItem)
    }
}

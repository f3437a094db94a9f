package app.ui.events;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;


/**
 * Type 0 runs a callback when the animation ends. Any other type drives a ViewPager2 fake drag,
 * begun in onAnimationStart and finished in onAnimationEnd.
 */
public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    public final Object target;
    public final int type;

    public ViewPagerAnimatorListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            default:
                // Acts only while a fake drag is in progress; otherwise ending the animation
                // changes nothing. Ending the drag settles the pager on the nearest page.
                ViewPager2 viewPager = (ViewPager2) this.target;
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                // A new fake drag starts only when the pager is not already being dragged.
                ((ViewPager2) this.target).beginFakeDrag();
                return;
        }
    }
}

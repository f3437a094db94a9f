/*
 * Posts the bar's finish runnable when a progress animation ends by itself, and skips it when the
 * animation was cancelled.
 */
package app.ui.widget;

import android.animation.Animator;

import com.evsatro.evsatro.ui.view.CircularProgressBar;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressBar bar;
    public boolean cancelled;

    public ProgressAnimatorListener(CircularProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Resetting the flag on start means a listener reused for a new run does not carry a
        // cancel over from the previous run.
        this.cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so this flag is what
        // separates a cancel from a normal end.
        if (!this.cancelled) {
            CircularProgressBar bar = this.bar;
            // post queues the runnable on the view's message queue instead of running it inside
            // the end callback.
            bar.post(bar.finishRunnable);
        }
    }
}

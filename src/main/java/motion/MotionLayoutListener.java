/*
 * Each of the four TransitionListener callbacks has an empty default, so an implementing class
 * compiles with no overrides at all and reacts only to the transition events it overrides.
 */
package motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

/** A MotionLayout transition listener whose callbacks do nothing unless overridden. */
public interface MotionLayoutListener extends MotionLayout.TransitionListener {
    @Override
    default void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    default void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    default void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    }

    @Override
    default void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}

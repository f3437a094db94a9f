/*
 * Pairs a PinActivity with its MotionLayout as a MotionLayoutListener; the constructor only stores
 * both references.
 */
package app.pin;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.evsatro.evsatro.ui.more.security.PinActivity;

import motion.MotionLayoutListener;

public final
class PinMotionBinding implements MotionLayoutListener {
    public final PinActivity activity;
    public final MotionLayout motionLayout;

    public PinMotionBinding(PinActivity pinActivity, MotionLayout motionLayout) {
        this.activity = pinActivity;
        this.motionLayout = motionLayout;
    }
}

package app.share.nav;

import android.view.MotionEvent;
import android.view.View;


/**
 * Both branches return true, so every touch is consumed and never reaches views below. The action
 * value tells the files password screen (0) from the photos one.
 */
public final class EditPasswordTouchListener implements View.OnTouchListener {
    public final int action;

    public EditPasswordTouchListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}

package app.share.nav;

import android.view.MotionEvent;
import android.view.View;

import com.evsatro.evsatro.ui.files.share.EditPasswordFragment;

/**
 * Both branches return true, so every touch is consumed and never reaches views below. The action
 * value only changes which EditPasswordFragment class is referenced.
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
                kotlin.reflect.KProperty[] kPropertyArr = EditPasswordFragment.delegatedProperties;
                return true;
            default:
                kotlin.reflect.KProperty[] kPropertyArr2 = com.evsatro.evsatro.ui.photos.share.EditPasswordFragment.delegatedProperties;
                return true;
        }
    }
}

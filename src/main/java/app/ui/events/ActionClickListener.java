/*
 * Dialog button listener that calls onConfirm on its callback for every action code, 0 or
 * otherwise. It does nothing when the callback is null. The dialog and the pressed button index
 * are never read.
 */
package app.ui.events;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final DialogCallback callback;
    public final int action;

    public ActionClickListener(DialogCallback callback, int action) {
        this.action = action;
        this.callback = callback;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogCallback callback;
        switch (this.action) {
            case 0:
                callback = this.callback;
                if (callback != null)
                    callback.onConfirm();
                return;
            default:
                callback = this.callback;
                if (callback != null)
                    callback.onConfirm();
                return;
        }
    }
}

package app.ui.events;

import android.content.DialogInterface;

import callbacks.Callback;

/**
 * Type 0 requires a non-null callback and throws without one. Other types skip a null callback.
 * `which` is never read.
 */
public final class DialogInvokeClickListener implements DialogInterface.OnClickListener {
    public final Callback callback;
    public final int type;

    public DialogInvokeClickListener(Callback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                this.callback.invoke();
                return;
            default:
                Callback callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}

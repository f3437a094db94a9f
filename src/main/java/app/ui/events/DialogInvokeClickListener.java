/*
 * Dialog button listener that runs a stored callback on click, ignoring the dialog and which
 * button was pressed.
 */
package app.ui.events;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogInvokeClickListener implements DialogInterface.OnClickListener {
    public final Function0 callback;
    public final int type;

    public DialogInvokeClickListener(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            // Type 0 calls the callback without a null check, so it needs a non-null callback;
            // other types skip a null one.
            case 0:
                this.callback.invoke();
                return;
            default:
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}

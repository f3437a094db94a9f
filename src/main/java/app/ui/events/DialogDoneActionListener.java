/*
 * Handles the keyboard's Done action in a dialog's text field. On Done it dismisses the dialog
 * unless keepOpen is set, then runs the completion.
 */
package app.ui.events;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.dispatch4.InputSubmitter;

public final class DialogDoneActionListener implements TextView.OnEditorActionListener {

    public final boolean keepOpen;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Runnable completion;

    public DialogDoneActionListener(boolean keepOpen, androidx.appcompat.app.AlertDialog dialog, InputSubmitter completion) {
        this.keepOpen = keepOpen;
        this.dialog = dialog;
        this.completion = completion;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        Runnable completion = this.completion;

        // Any other action id returns false so the editor's default handling still runs. Unlike
        // the confirm button, dismissal here does not depend on the text being non-empty.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!this.keepOpen)
                dialog.dismiss();
            completion.run();
            return true;
        }
        return false;
    }
}

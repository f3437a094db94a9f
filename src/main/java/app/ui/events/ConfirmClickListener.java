/*
 * Button listener for an input dialog. It always runs the completion first. Then, unless keepOpen
 * is set, it dismisses the dialog only when the input field holds at least one character.
 */
package app.ui.events;

import android.view.View;

import app.dispatch4.InputSubmitter;

import com.google.android.material.textfield.TextInputEditText;

public final class ConfirmClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final Runnable completion;
    public final TextInputEditText input;
    public final boolean keepOpen;

    public ConfirmClickListener(InputSubmitter completion, boolean keepOpen, TextInputEditText input, androidx.appcompat.app.AlertDialog dialog) {
        this.completion = completion;
        this.keepOpen = keepOpen;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.completion.run();
        if (!this.keepOpen) {
            CharSequence value = this.input.getText();
            // A null or empty text keeps the dialog open, so confirming a blank field runs the
            // completion and leaves the dialog showing.
            if (value != null && value.length() != 0) {
                this.dialog.dismiss();
            }
        }
    }
}

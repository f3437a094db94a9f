package app.dispatch4;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.events.TextCallback;

/**
 * Submits the text of an input dialog: an empty input shows the hint view and submits nothing;
 * otherwise the text goes to the callback. The dialog's positive button and the keyboard's Done
 * action both run it.
 */
public final class InputSubmitter implements Runnable {
    public final TextInputEditText input;
    public final boolean restrict;
    public final TextCallback callback;
    public final View emptyHint;

    public InputSubmitter(TextInputEditText input, boolean restrict, TextCallback callback, View emptyHint) {
        this.input = input;
        this.restrict = restrict;
        this.callback = callback;
        this.emptyHint = emptyHint;
    }

    @Override
    public void run() {
        CharSequence value = input.getText();
        if (value == null || value.length() == 0) {
            if (emptyHint != null) emptyHint.setVisibility(View.VISIBLE);
            return;
        }
        if (callback != null) callback.onInput(value.toString());
    }
}

/*
 * Holds a button and a text view of one layout in final fields, set once by the constructor from
 * views the caller has already found.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import V3.a_2;

public final class ButtonTextBinding implements a_2 {
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatTextView textView;

    public ButtonTextBinding(@NonNull AppCompatButton button, @NonNull AppCompatTextView textView) {
        this.button = button;
        this.textView = textView;
    }
}

/*
 * Binds a row made of a linear container, a button and a text view, with the container serving as
 * the root view.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    public final LinearLayoutCompat container;
    public final AppCompatButton button;
    public final AppCompatTextView textView;

    public ButtonRowBinding(LinearLayoutCompat container, AppCompatButton button, AppCompatTextView textView) {
        this.container = container;
        this.button = button;
        this.textView = textView;
    }

    /**
     * Returns the container, the first constructor argument, rather than the button or the text
     * view.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return container;
    }
}

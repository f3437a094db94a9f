/*
 * Wraps a single button that is both the only bound view and the root returned by getRoot.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonOnlyBinding implements ViewBinding {
    public final AppCompatButton button;

    public ButtonOnlyBinding(AppCompatButton button) {
        this.button = button;
    }

    @Override
    public AppCompatButton getRoot() {
        return button;
    }
}

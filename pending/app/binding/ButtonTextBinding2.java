/*
 * Holds a button, a linear panel and two text views of one layout as final fields, so callers
 * reach them directly instead of looking each one up by ID.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbinding.ViewBinding;

public final class ButtonTextBinding2 implements ViewBinding {
    public final AppCompatButton button;
    public final LinearLayoutCompat panel;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;

    /**
     * Stores each argument as given, with no null check, in the same order the fields are
     * declared.
     */
    public ButtonTextBinding2(AppCompatButton button, LinearLayoutCompat panel, AppCompatTextView titleView, AppCompatTextView messageView) {
        this.button = button;
        this.panel = panel;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}

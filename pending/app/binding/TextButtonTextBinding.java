/*
 * Bundles a title text view, a button and a subtitle text view as final fields, filled once by the
 * constructor.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBinding;

public final class TextButtonTextBinding implements ViewBinding {
    public final AppCompatTextView titleView;
    public final AppCompatButton button;
    public final AppCompatTextView subtitleView;

    /**
     * Arguments come in title, button, subtitle order.
     */
    public TextButtonTextBinding(AppCompatTextView titleView, AppCompatButton button, AppCompatTextView subtitleView) {
        this.titleView = titleView;
        this.button = button;
        this.subtitleView = subtitleView;
    }
}

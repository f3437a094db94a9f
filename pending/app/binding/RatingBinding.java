/*
 * Holds the positive and negative buttons, an emoji rating bar and a message text view of one
 * layout as final fields.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evsatro.evsatro.ui.view.EmojiRatingBar;

import viewbinding.ViewBinding;

public final class RatingBinding implements ViewBinding {
    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public final EmojiRatingBar ratingBar;

    public final AppCompatTextView messageView;

    /**
     * Assigns the four views in parameter order; nothing is validated, so a null argument stays
     * null in its field.
     */
    public RatingBinding(AppCompatButton positiveButton, AppCompatButton negativeButton, EmojiRatingBar ratingBar, AppCompatTextView messageView) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.ratingBar = ratingBar;
        this.messageView = messageView;
    }
}

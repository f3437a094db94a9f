/*
 * Wraps a settings card made of a container, an icon and a label. inflate builds ws_settings_card
 * for a RecyclerView without attaching it. It then requires icon_card and then label_card, and
 * throws naming the first one missing. getRoot returns the container field, so the constructor
 * that was used decides the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import com.google.android.material.card.MaterialCardView;

public final class CardThumbnailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    public CardThumbnailBinding(@NonNull ViewGroup container, @NonNull AppCompatImageView icon,
                                @NonNull AppCompatTextView label) {
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Fills the same three fields, taking a MaterialCardView root and the label before the icon.
     * inflate uses the other constructor.
     */
    public CardThumbnailBinding(@NonNull MaterialCardView container, @NonNull AppCompatTextView label,
                                @NonNull AppCompatImageView icon) {
        this.container = container;
        this.label = label;
        this.icon = icon;
    }

    @NonNull
    public static CardThumbnailBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        int id;
        // false leaves attaching the card to the RecyclerView, while parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.ws_settings_card, parent, false);

        id = R.id.icon_card;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

        if (icon == null) {
            // The lookup of label_card is never attempted when icon_card is missing, so only the
            // first missing id is reported.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        } else {
            id = R.id.label_card;
            final AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (label == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }

            // The root is cast to FrameLayout, so the layout's root view must be a FrameLayout or
            // a subclass of it.
            return new CardThumbnailBinding((FrameLayout) root, icon, label);
        }
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}

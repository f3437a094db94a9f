package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout item_file_open_with: a file the viewer cannot show itself, with its icon,
 * name and size, the "open with" button and, while it downloads, the progress card (variant).
 */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final VariantCardBinding variant;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView sizeView;
    @NonNull
    public final AppCompatButton openButton;
    /** The "open with" part, hidden while the progress card shows. */
    @NonNull
    public final LinearLayoutCompat progressLayout;

    public ItemBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView descriptionView,
            @NonNull VariantCardBinding variant, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView sizeView,
            @NonNull AppCompatButton openButton, @NonNull LinearLayoutCompat progressLayout) {
        this.root = root;
        this.descriptionView = descriptionView;
        this.variant = variant;
        this.iconView = iconView;
        this.titleView = titleView;
        this.sizeView = sizeView;
        this.openButton = openButton;
        this.progressLayout = progressLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Holds the five views of one toast item as fields, so callers reach them directly. getRoot gives
 * the ConstraintLayout to whatever adds the toast to the screen.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one toast item (layout item_toast), bound by ToastHelper.
 */
public final class ItemToastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView imgCta;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final AppCompatTextView txtSubTitle;
    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * The constructor only stores the views it is given, and finding them in the inflated layout
     * is up to the caller. Each view must be non-null.
     */
    public ItemToastBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imgCta,
                            @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView txtSubTitle,
                            @NonNull AppCompatTextView txtTitle) {
        this.root = root;
        this.imgCta = imgCta;
        this.btnClose = btnClose;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

/*
 * View holder for a VariantCardBinding card whose two clickable areas report the holder's item to
 * separate callbacks.
 */
package app.share.nav;

import app.binding.VariantCardBinding;
import app.ui.listeners.BaseViewHolder;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ShareItemViewHolder extends BaseViewHolder {
    public final VariantCardBinding binding;

    public ShareItemViewHolder(VariantCardBinding binding, ac.c_2 secondaryCallback, ac.c_2 extraCallback) {
        super(binding.getConstraintRoot());
        this.binding = binding;
        // secondaryView gets type 0 and extraView gets type 1. The casts require those views to be
        // a FrameLayout and a ConstraintLayout.
        int secondaryType = 0;
        ((FrameLayout) binding.secondaryView).setOnClickListener(new ItemClickListener(secondaryCallback, this, secondaryType));
        ((ConstraintLayout) binding.extraView)
                .setOnClickListener(new ItemClickListener(extraCallback, this, 1));
    }
}

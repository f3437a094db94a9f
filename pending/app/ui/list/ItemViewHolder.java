package app.ui.list;

import android.widget.FrameLayout;

import app.binding.CardThumbnailBinding;
import app.ui.listeners.BaseViewHolder;

/**
 * The container is cast to FrameLayout and used as the item view; any other view type throws.
 */
public final class ItemViewHolder extends BaseViewHolder {
    public final CardThumbnailBinding binding;

    public ItemViewHolder(CardThumbnailBinding binding) {
        super((FrameLayout) binding.container);
        this.binding = binding;
    }
}

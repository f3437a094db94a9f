/*
 * Wraps a CardThumbnailBinding, using its container cast to FrameLayout as the row view and
 * keeping the binding for later access.
 */
package app.ui.list;

import android.widget.FrameLayout;

import app.binding.CardThumbnailBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CardThumbnailBinding binding;

    public ItemViewHolder(CardThumbnailBinding binding) {
        super((FrameLayout) binding.container);
        this.binding = binding;
    }
}

/*
 * Holds one album row's inflated binding, with its container as the item view; the listener is
 * assigned by the adapter on each bind, not at construction.
 */
package app.albums.list;

import app.binding.VariantListItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;

public final class AlbumItemViewHolder extends RecyclerView.ViewHolder {

    public final VariantListItemBinding binding;
    public ItemInteractionController listener;

    public AlbumItemViewHolder(VariantListItemBinding binding) {
        super(binding.container);
        this.binding = binding;
    }
}

/*
 * Holds an album item's binding for a RecyclerView, whose root becomes the item view; decoration
 * stays null until set.
 */
package app.albums.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumItemBinding;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class AlbumItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Computed once, at class load, from 16 dp.
     */
    public static final int PADDING = UiExtensionsKt.dpToPx(16);
    public final AlbumItemBinding binding;
    public ItemInteractionController decoration;

    public AlbumItemViewHolder(AlbumItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

/*
 * Holds the CardThumbnailBinding of one file-type tile, so binding code can reach the icon and
 * label without looking them up.
 */
package search.ui;

import app.binding.CardThumbnailBinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class FileTypeViewHolder extends RecyclerView.ViewHolder {
    public final CardThumbnailBinding binding;

    public FileTypeViewHolder(CardThumbnailBinding cardThumbnailBinding) {
        // The binding's container becomes the item view and must be a LinearLayoutCompat.
        super((LinearLayoutCompat) cardThumbnailBinding.container);
        this.binding = cardThumbnailBinding;
    }
}

/*
 * RecyclerView holder that uses the ItemBinding's root as its item view and keeps the binding for
 * reaching child views.
 */
package app.files.media;

import app.binding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FilesMediaGridViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public FilesMediaGridViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}

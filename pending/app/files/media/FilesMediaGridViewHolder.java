package app.files.media;

import app.binding.ItemBinding;
import app.ui.listeners.BaseViewHolder;

/**
 * Grid item holder. Its item view is the binding's root view.
 */
public final class FilesMediaGridViewHolder extends BaseViewHolder {
    public final ItemBinding binding;

    public FilesMediaGridViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}

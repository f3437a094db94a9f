package contacts.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiTypeBinding;

import callbacks.ItemClickCallback;

/**
 * Keeps the binding and the click callback. The item view is the binding's panel.
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public static final int ZERO = 0;
    public final MultiTypeBinding binding;
    public final ItemClickCallback callback;

    public ContactViewHolder(MultiTypeBinding multiTypeBinding, ItemClickCallback callback) {
        super(multiTypeBinding.getPanel());
        this.binding = multiTypeBinding;
        this.callback = callback;
    }
}

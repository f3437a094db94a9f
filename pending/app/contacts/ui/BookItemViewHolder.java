package app.contacts.ui;

import app.binding.MultiTypeBinding;
import app.ui.listeners.BaseViewHolder;

import callbacks.Callback0;

/**
 * Holds the bound views of one book row and the selection callback the adapter passes in when it
 * creates the row.
 */
public final class BookItemViewHolder extends BaseViewHolder {
    public final Callback0 selectionListener;
    public static final int DEFAULT_FLAGS = 0;
    public final MultiTypeBinding binding;

    public BookItemViewHolder(MultiTypeBinding multiTypeBinding, Callback0 function0) {
        super(multiTypeBinding.getPanel());
        this.binding = multiTypeBinding;
        this.selectionListener = function0;
    }
}

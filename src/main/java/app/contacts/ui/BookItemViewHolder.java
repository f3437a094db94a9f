/*
 * Holds one book row: the binding whose panel becomes the item view, and the selection callback
 * the adapter had when the holder was created.
 */
package app.contacts.ui;

import app.binding.MultiTypeBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class BookItemViewHolder extends RecyclerView.ViewHolder {
    public final Function0 selectionListener;
    public static final int DEFAULT_FLAGS = 0;
    public final MultiTypeBinding binding;

    public BookItemViewHolder(MultiTypeBinding multiTypeBinding, Function0 function0) {
        super(multiTypeBinding.getPanel());
        this.binding = multiTypeBinding;
        this.selectionListener = function0;
    }
}

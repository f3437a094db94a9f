/*
 * Holds a contact row's binding and, at construction, routes clicks on the whole row to the given
 * callback through a MultiActionClickListener that refers back to this holder.
 */
package app.share.ui;

import app.binding.VariantCardBinding;
import app.ui.events.MultiActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ContactItemViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final VariantCardBinding binding;

    public ContactItemViewHolder(VariantCardBinding binding, Function1 onClick) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new MultiActionClickListener(onClick, 12, this));
    }
}

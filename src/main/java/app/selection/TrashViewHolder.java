/*
 * Holds a trash row's binding and its optional toggle callback; MultiClickListener kind 0 reads
 * both, setting the checkbox and invoking onToggle when it is not null.
 */
package app.selection;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.VariantCardBinding;

public final class TrashViewHolder extends RecyclerView.ViewHolder {
    public final VariantCardBinding binding;
    public final kotlin.jvm.functions.Function0 onToggle;

    public TrashViewHolder(VariantCardBinding binding, kotlin.jvm.functions.Function0 onToggle) {
        super(binding.getConstraintRoot());
        this.binding = binding;
        this.onToggle = onToggle;
    }
}

package app.selection;

import E3.F0_2;

import app.binding.VariantCardBinding;

/**
 * Row for one trash item. onToggle may be null; it is then skipped after a selection change.
 */
public final class TrashViewHolder extends F0_2 {
    public final VariantCardBinding binding;
    public final ac.a_2 onToggle;

    public TrashViewHolder(VariantCardBinding binding, ac.a_2 onToggle) {
        super(binding.getConstraintRoot());
        this.binding = binding;
        this.onToggle = onToggle;
    }
}

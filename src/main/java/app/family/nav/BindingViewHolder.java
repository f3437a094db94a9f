/*
 * Holds a card binding for a RecyclerView row, using the binding's constraint root as the row's
 * item view.
 */
package app.family.nav;

import app.binding.VariantCardBinding;

public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final VariantCardBinding binding;

    public BindingViewHolder(VariantCardBinding variantCardBinding) {
        super(variantCardBinding.getConstraintRoot());
        this.binding = variantCardBinding;
    }
}

/*
 * Recycler view holder whose item root is the frame view of its TypedContainerBinding, which it
 * keeps for later binding.
 */
package app.ui.listeners2;

import app.binding.TypedContainerBinding;

public final class PlaceholderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TypedContainerBinding binding;

    public PlaceholderViewHolder(TypedContainerBinding typedContainerBinding) {
        super(typedContainerBinding.getFrame());
        this.binding = typedContainerBinding;
    }
}

/*
 * Holds a TypedContainerBinding for a row and hands its container, cast to ConstraintLayout, to
 * the RecyclerView.ViewHolder constructor as the item view.
 */
package app.filelist;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TypedContainerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FileTypeViewHolder extends RecyclerView.ViewHolder {

    public final TypedContainerBinding binding;

    public FileTypeViewHolder(final TypedContainerBinding binding) {
        super(layout(binding));
        this.binding = binding;
    }

    private static final ConstraintLayout layout(final TypedContainerBinding viewBinding) {
        // Every type value, including 0 and 1, returns the container cast to ConstraintLayout, so
        // a container of any other class throws ClassCastException.
        switch (viewBinding.type) {
            case 0: case 1: return (ConstraintLayout) viewBinding.container;
            default: return (ConstraintLayout) viewBinding.container;
        }
    }

}

/*
 * Holds a photo cell's binding and uses its square root layout as the item view.
 */
package app.files;

import app.binding.PhotoItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;

public final class SelectableItemViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final PhotoItemBinding binding;

    public SelectableItemViewHolder(PhotoItemBinding photoItemBinding) {
        // The binding's root must be a SquareFrameLayout or this cast fails.
        super((SquareFrameLayout) photoItemBinding.rootView);
        this.binding = photoItemBinding;
    }
}

package holder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDocsTypeBinding;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

/**
 * Holds one document-type tile of the wallet's types grid.
 */
public final class DocsTypeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Padding of the tile's preview while the type is selected.
     */
    public static final int selectedPadding = UiExtensionsKt.dpToPx(10);
    public final ItemDocsTypeBinding binding;
    public ItemInteractionController itemListener;

    public DocsTypeViewHolder(ItemDocsTypeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

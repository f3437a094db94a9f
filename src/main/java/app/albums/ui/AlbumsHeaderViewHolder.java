/*
 * Holds a variant item binding for a RecyclerView, using its root layout as the item view, with
 * padding and thumbnail size computed once per class load.
 */
package app.albums.ui;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.VariantItemBinding;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class AlbumsHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int PADDING = UiExtensionsKt.dpToPx(16);
    /**
     * Read from the app context when the class loads, so that context must already be available.
     */
    public static final int THUMBNAIL_SIZE = AppUtils.getAppContext().getResources().getDimensionPixelSize(2131165271);
    public final VariantItemBinding binding;
    public ItemInteractionController decoration;

    public AlbumsHeaderViewHolder(VariantItemBinding binding) {
        // The root is resolved statically because nothing on the instance can be used before
        // super() runs.
        super(AlbumsHeaderViewHolder.resolveRoot(binding));
        this.binding = binding;
    }

    // Every binding variant uses its root layout as the item view.
    private static LinearLayoutCompat resolveRoot(VariantItemBinding binding) {
        switch (binding.variant) {
            case 0:
                return (LinearLayoutCompat) binding.rootLayout;
            default:
                return (LinearLayoutCompat) binding.rootLayout;
        }
    }
}

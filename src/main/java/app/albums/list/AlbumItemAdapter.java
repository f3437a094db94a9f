/*
 * Pages album items into rows of the shared list item layout, diffing pages with a static
 * callback. Each bound row shows the album's description and, when the album has covers, the first
 * cover's previews loaded with Glide into the row's image. Rows whose item is still a placeholder
 * are blanked. The adapter's listener is copied into the holder on each bind and handed the row
 * position, container, item and id.
 */
package app.albums.list;

import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.RequestBuilder;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VariantListItemBinding;
import app.support2.TaggedClickListener;
import app.ui.callback.DocumentAlbumPhotoDiffCallback;

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.albums.data.AlbumCover;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

public final class AlbumItemAdapter extends PagingDataAdapter<AlbumItem, RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance reuses the same diff callback.
     */
    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(7);

    public ItemInteractionController listener;

    public AlbumItemAdapter() {
        // The double cast only adapts the callback's declared type to the item type Paging
        // expects; generics are erased, so nothing is converted at run time.
        super((DiffUtil.ItemCallback<AlbumItem>) (DiffUtil.ItemCallback) DIFF_CALLBACK);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // The parent is cast to RecyclerView, so this adapter can only be attached to one.
        return new AlbumItemViewHolder(VariantListItemBinding.inflate(from, (RecyclerView) parent));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumItemViewHolder albumItemViewHolder = (AlbumItemViewHolder) holder;
        // Paging returns null here for a placeholder whose page has not loaded yet, and the call
        // may trigger that page's load.
        AlbumItem albumItem = getItem(position);
        albumItemViewHolder.listener = this.listener;
        VariantListItemBinding variantListItemBinding = albumItemViewHolder.binding;
        if (albumItem != null) {
            // Without covers, the image is cleared so a recycled row does not keep an earlier
            // album's cover.
            if (albumItem.getCovers().isEmpty()) {
                variantListItemBinding.titleText.setText(albumItem.getDescription());
                variantListItemBinding.imageView.setImageDrawable(null);
            } else {
                LinearLayoutCompat container = variantListItemBinding.container;
                // Only the first cover's previews are requested; a null builder leaves the image
                // view untouched.
                RequestBuilder<Drawable> loadAlbumCover = PhotosHelper.INSTANCE.loadAlbumCover(container,
                        ((AlbumCover) albumItem.getCovers().get(0)).getPreviews(), true, false);
                if (loadAlbumCover != null) {
                    loadAlbumCover.into(variantListItemBinding.imageView);
                }
                variantListItemBinding.titleText.setText(albumItem.getDescription());
            }
        } else {
            variantListItemBinding.titleText.setText("");
            variantListItemBinding.imageView.setImageDrawable(null);
        }
        TaggedClickListener taggedClickListener = albumItemViewHolder.listener;
        if (taggedClickListener != null) {
            LinearLayoutCompat container2 = variantListItemBinding.container;
            // The id is null when the row is a placeholder.
            taggedClickListener.bindTags(position, container2, albumItem,
                    albumItem != null ? albumItem.getId() : null, true);
        }
    }
}

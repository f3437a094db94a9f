package com.evsatro.evsatro.ui.photos.albums.content;

import app.binding.SquareItemBinding;
import app.ui.callback.DocumentAlbumPhotoDiffCallback;

import E3.F0_2;
import E3.z_2;

import P7.d_2;

import android.view.LayoutInflater;

import androidx.paging.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

/**
 * Paged grid adapter for album contents. Every row is a PhotoViewHolder over a square item layout,
 * so there is a single view type.
 */
public final class AlbumContentAdapter extends x_2 {

    public ItemInteractionController clickListener;
    public int spanCount;
    public int layoutMode;

    @Override
    public final void l(F0_2 holder, int position) {
        // This cast holds because n always returns a PhotoViewHolder.
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        photoViewHolder.bind(
                (PhotoItem) x(position),
                clickListener,
                spanCount,
                layoutMode
        );
    }

    public AlbumContentAdapter(z_2 config) {
        super(config);
    }

    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(5);

    @Override
    public final F0_2 n(RecyclerView parent, int viewType) {
        d_2.l("parent", parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SquareItemBinding binding = SquareItemBinding.inflate(inflater, parent);
        // The two callbacks are bound to this adapter, so each holder reports back through the
        // adapter that created it.
        return new PhotoViewHolder(binding, new AlbumContentAdapter$onCreateViewHolder$1$1(this), new AlbumContentAdapter$onCreateViewHolder$1$2(this));
    }
}

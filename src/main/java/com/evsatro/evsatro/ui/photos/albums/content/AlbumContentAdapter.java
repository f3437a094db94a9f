/*
 * Shows a paged list of PhotoItem values as square photo cells in a RecyclerView.
 * PagingDataAdapter supplies the items and diffing through the callback given to the constructor.
 * onCreateViewHolder inflates a cell and wires click and long-click handlers that hold a reference
 * to this adapter. onBindViewHolder passes the current item and the three public fields to the
 * holder.
 */
package com.evsatro.evsatro.ui.photos.albums.content;

import app.binding.SquareItemBinding;
import app.ui.callback.DocumentAlbumPhotoDiffCallback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

public final class AlbumContentAdapter extends PagingDataAdapter<PhotoItem, PhotoViewHolder> {

    /**
     * clickListener, spanCount and thumbnailSize are read on each bind, so they must be set before
     * rows are bound, and a change affects only rows bound afterwards.
     */
    public ItemInteractionController clickListener;
    public int spanCount;
    public int thumbnailSize;

    @Override
    public final void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.bind(
                getItem(position),
                clickListener,
                thumbnailSize,
                spanCount
        );
    }

    @SuppressWarnings("unchecked")
    public AlbumContentAdapter(DiffUtil.ItemCallback config) {
        super((DiffUtil.ItemCallback<PhotoItem>) config);
    }

    /** The item at position, or null while it is a placeholder. */
    public final PhotoItem itemAt(int position) {
        // Unlike peek, getItem also tells the pager which position was accessed, which can start
        // loading further pages.
        return getItem(position);
    }

    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(5);

    @NonNull
    @Override
    public final PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SquareItemBinding binding = SquareItemBinding.inflate(inflater, (RecyclerView) parent);
        return new PhotoViewHolder(binding, new ItemClickHandler(this), new ItemLongClickHandler(this));
    }
}

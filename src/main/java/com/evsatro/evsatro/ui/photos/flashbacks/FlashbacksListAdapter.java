/*
 * Shows flashback photos as a ListAdapter, diffing submitted lists with the callback given to the
 * constructor. Each item is bound into a PhotoViewHolder together with the shared selection
 * controller and the thumbnail size from the public fields, while click and long click handlers
 * receive this adapter.
 */
package com.evsatro.evsatro.ui.photos.flashbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SquareItemBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

public final class FlashbacksListAdapter extends ListAdapter<PhotoItem, RecyclerView.ViewHolder> {

    public ItemInteractionController selection;
    /**
     * Both sizes stay 0 until a caller sets them, and each bind passes the current values.
     */
    public int thumbWidth;
    public int thumbHeight;

    public FlashbacksListAdapter(DiffUtil.ItemCallback<PhotoItem> diffCallback) {
        super(diffCallback);
    }

    @Override
    public final int getItemCount() {
        // Counts the list last submitted, so the count follows each diffed update.
        return getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PhotoViewHolder instances.
        PhotoViewHolder photoVH = (PhotoViewHolder) holder;
        PhotoItem item = (PhotoItem) getItem(position);
        // The selection field is read at bind time, so a controller set later reaches rows bound
        // after that point.
        photoVH.bind(item, selection, thumbWidth, thumbHeight);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SquareItemBinding binding = SquareItemBinding
                .inflate(layoutInflater, (RecyclerView) parent);
        // Both handlers get this adapter so they can look up the clicked item in its current list.
        return new PhotoViewHolder(
                binding,
                new FlashbacksItemClick(this),
                new FlashbacksItemLongClick(this)
        );
    }
}

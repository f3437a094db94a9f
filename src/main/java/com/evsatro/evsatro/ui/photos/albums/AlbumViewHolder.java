/*
 * Recycler view holder for an album card that keeps the card's view binding and an optional
 * selection controller. It also offers one lazily created corner rounding for album covers that
 * all holders share.
 */
package com.evsatro.evsatro.ui.photos.albums;

import app.binding.VariantCardBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    /**
     * The corner rounding of album covers (8dp), created on first access and shared by every holder.
     */
    public static final Lazy<RoundedCorners> ROUNDED_CORNERS = LazyKt.lazy(
            () -> new RoundedCorners((int) (8 * Resources.getSystem().getDisplayMetrics().density)));
    /**
     * Not set by the constructor, so it stays null until assigned from outside.
     */
    public ItemInteractionController selection;
    public final VariantCardBinding binding;

    public AlbumViewHolder(VariantCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

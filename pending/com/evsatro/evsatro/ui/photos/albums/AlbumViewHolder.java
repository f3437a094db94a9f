package com.evsatro.evsatro.ui.photos.albums;

import app.binding.VariantCardBinding;

import E3.F0_2;

import kotlin.Lazy;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;

public final class AlbumViewHolder extends F0_2 {

    /**
     * Created on first access and shared by every holder.
     */
    public static final Lazy ROUNDED_CORNERS = kotlin.a_2.c(PlacesVH$Companion$roundedCorners$2.INSTANCE);
    /**
     * Null until assigned from outside.
     */
    public ItemInteractionController selection;
    public final VariantCardBinding binding;

    public AlbumViewHolder(VariantCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

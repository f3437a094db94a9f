/*
 * Holds the binding of one similar-photo tile, using its actionView as the holder's root, along
 * with a selection controller field assigned from outside and a lazily computed cover size shared
 * by all holders.
 */
package com.evsatro.evsatro.ui.photos.similar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import app.binding.VariantItemBinding;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;

public final class SimilarPhotoViewHolder extends RecyclerView.ViewHolder {
    public static final Lazy similarPhotoCoverSize$delegate;
    public ItemInteractionController selectionManager;
    public final VariantItemBinding binding;

    static {
        similarPhotoCoverSize$delegate = kotlin.LazyKt.lazy(SimilarPhotoCoverSizeInitializerKt.getPhotoCoverSizeInitializer());

    }

    public SimilarPhotoViewHolder(VariantItemBinding variantItemBinding) {
        super((SquareFrameLayout) variantItemBinding.actionView);
        this.binding = variantItemBinding;
    }
}

/*
 * Holds one flashback card, with the binding's MaterialCardView as the item root. Each holder
 * resolves its image height and width lazily on first use, and its selection controller is public
 * and is not set here.
 */
package com.evsatro.evsatro.ui.photos.timeline;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardThumbnailBinding;

import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import com.google.android.material.card.MaterialCardView;

public final class TimelineFlashbackViewHolder extends RecyclerView.ViewHolder {

    public final CardThumbnailBinding binding;
    public final kotlin.Lazy imgHeight;
    public final kotlin.Lazy imgWidth;
    public ItemInteractionController selection;

    public TimelineFlashbackViewHolder(CardThumbnailBinding binding) {
        super((MaterialCardView) binding.container);
        this.binding = binding;
        this.imgHeight = kotlin.LazyKt.lazy(TimelineFlashbackVHImgHeightInitializer.INSTANCE);
        this.imgWidth = kotlin.LazyKt.lazy(TimelineFlashbackVHImgWidthInitializer.INSTANCE);
    }

    /**
     * Converted once, when the class is initialised.
     */
    public static final int SPACING_PX = UiExtensionsKt.dpToPx(13);
}

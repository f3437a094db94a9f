/*
 * Draws one timeline tile: a photo or video thumbnail loaded through Glide, badge and
 * upload-progress views, and, in multi-select mode, a checkbox plus a padded frame that marks
 * selection. The constructor attaches click and long-click listeners to the root using the given
 * callbacks. bind fills the tile from a PhotoItem, or resets it to a placeholder when the item is
 * null, and calls updateUploadState, which chooses overlays from the upload state's ordinal and
 * the grid's span count. Selection padding is animated once per change by recording a pair of
 * flags per item id in the shared ItemInteractionController.
 */
package com.evsatro.evsatro.ui.photos.timeline;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import app.binding.SquareItemBinding;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.upload.data.UploadState;

import app.ui.events.MultiActionClickListener;

import app.support2.BooleanPair;

import app.ui.callback.AnimatorUpdateDispatcher;
import app.ui.callback.PositionLongClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Computed on first use and then shared by every holder.
     */
    public static final Lazy selectedPadding$delegate;
    public final SquareItemBinding binding;

    static {
        selectedPadding$delegate = kotlin.LazyKt.lazy(SelectedPaddingInitializerKt.getSelectedPaddingInitializer());
    }

    /** Padding of a selected tile, in pixels. */
    public static int getSelectedPadding() {
        return ((Number) selectedPadding$delegate.getValue()).intValue();
    }

    public PhotoViewHolder(SquareItemBinding squareItemBinding, Function1 onClick, Function1 onLongClick) {
        super(squareItemBinding.rootView);
        View root = squareItemBinding.rootView;
        this.binding = squareItemBinding;
        root.setOnClickListener(new MultiActionClickListener(this, 15, onClick));
        root.setOnLongClickListener(new PositionLongClickListener(this, onLongClick, 1));
    }

    /**
     * A size above 0 requests a size-by-size image; 0 or less leaves sizing to Glide. spanCount is
     * used only by updateUploadState. When the controller is null, selection handling is skipped
     * after the upload state is applied.
     */
    public final void bind(PhotoItem photoItem, ItemInteractionController itemInteractionController, int size, int spanCount) {
        int placeholder = 2131231411;
        final SquareItemBinding squareItemBinding = this.binding;
        int padding = 0;
        // A null item gets a blank tile: placeholder image, badges and progress hidden, checkbox
        // unchecked at normal scale, and no padding. The checkbox and spacer still appear when the
        // controller is in multi-select mode.
        if (photoItem == null) {
            squareItemBinding.imageView.setImageResource(2131231411);
            UiExtensionsKt.setVisible(squareItemBinding.labelView, false);
            UiExtensionsKt.setVisible(squareItemBinding.favIcon, false);
            UiExtensionsKt.setVisible(squareItemBinding.menuIcon, false);
            UiExtensionsKt.setVisible(squareItemBinding.progressBar, false);
            UiExtensionsKt.setVisible(squareItemBinding.shade, false);
            boolean showSpacer = itemInteractionController != null && itemInteractionController.isMultipleChoice();
            UiExtensionsKt.setVisible(squareItemBinding.spacer, showSpacer);
            boolean showCheckBox = itemInteractionController != null && itemInteractionController.isMultipleChoice();
            AppCompatCheckBox appCompatCheckBox = squareItemBinding.checkBox;
            UiExtensionsKt.setVisible(appCompatCheckBox, showCheckBox);
            appCompatCheckBox.setChecked(false);
            // Scale is reset to 1 so a recycled holder does not keep a changed checkbox scale.
            appCompatCheckBox.setScaleX(1f);
            appCompatCheckBox.setScaleY(1f);
            UiExtensionsKt.setVisible(squareItemBinding.playIcon, false);
            squareItemBinding.frame.setPadding(0, 0, 0, 0);
        } else {
            PhotoItem.MediaType mediaType = photoItem.getMediaType();
            PhotoItem.MediaType mediaType2 = PhotoItem.MediaType.VIDEO;
            if (mediaType == mediaType2) {
                // Videos use a second placeholder resource. The chosen drawable serves both while
                // loading and on error.
                placeholder = 2131231412;
            }
            AppCompatImageView cover = squareItemBinding.imageView;
            Intrinsics.checkNotNullExpressionValue(cover, "cover");
            RequestBuilder request = PhotosHelper.INSTANCE.loadPhoto(cover, photoItem, true);
            AppCompatImageView imageView = squareItemBinding.imageView;
            // When loadPhoto returns no request, the placeholder is set directly and Glide is not
            // involved.
            if (request != null) {
                if (size > 0) {
                    request = (RequestBuilder) request.override(size, size);
                }
                // CENTER_INSIDE decodes the image so it fits within the target size without being
                // scaled up.
                request = (RequestBuilder) request.set(Downsampler.DOWNSAMPLE_STRATEGY, DownsampleStrategy.CENTER_INSIDE);
                request = (RequestBuilder) request.placeholder(AppUtils.getDrawable(imageView.getContext(), placeholder));
                request = (RequestBuilder) request.error(AppUtils.getDrawable(imageView.getContext(), placeholder));
                request.into(imageView);
            } else {
                imageView.setImageResource(placeholder);
            }
            boolean isVideo = photoItem.getMediaType() == mediaType2;
            UiExtensionsKt.setVisible(squareItemBinding.menuIcon, isVideo);
            boolean favorite = photoItem.isFavorite();
            UiExtensionsKt.setVisible(squareItemBinding.playIcon, favorite);
            // Runs before the controller check, so upload overlays update even when there is no
            // selection controller.
            this.updateUploadState(photoItem.getUploadState(), spanCount);
            if (itemInteractionController == null) {
                return;
            }
            boolean multipleChoice = itemInteractionController.isMultipleChoice();
            View frame = squareItemBinding.frame;
            View spacer = squareItemBinding.spacer;
            CompoundButton checkBox = squareItemBinding.checkBox;
            if (multipleChoice) {
                Long id = photoItem.getId();
                // Selection comes from the controller's id set. The per-id state pair records
                // whether the select animation (first) or the deselect animation (second) has
                // already run.
                boolean selected = itemInteractionController.selectedIds.contains(id);
                BooleanPair state = itemInteractionController.getItemState(photoItem.getId());
                // Animate the padding only once per selection change
                boolean animateSelect;
                boolean animateDeselect;
                if (selected) {
                    // Example: an item newly selected with state (false, true) animates and is
                    // stored as (true, false); on the next bind it gets fixed padding with no
                    // animation. Deselecting it then animates and stores (false, true). A null
                    // state never animates.
                    animateSelect = state != null && !state.first;
                    animateDeselect = false;
                } else {
                    animateDeselect = state != null && !state.second;
                    animateSelect = false;
                }
                UiExtensionsKt.setVisible(checkBox, true);
                checkBox.setChecked(selected);
                // The spacer is hidden while the item is selected and shown otherwise.
                UiExtensionsKt.setVisible(spacer, !selected);
                ValueAnimator animator;
                if (animateSelect) {
                    itemInteractionController.putItemState(photoItem.getId(), new BooleanPair(true, false));
                    animator = ValueAnimator.ofInt(0, getSelectedPadding());
                } else if (animateDeselect) {
                    itemInteractionController.putItemState(photoItem.getId(), new BooleanPair(false, true));
                    animator = ValueAnimator.ofInt(getSelectedPadding(), 0);
                } else {
                    // Without an animation, padding is applied at once: the selected padding on
                    // all four sides, or 0.
                    if (selected) {
                        padding = getSelectedPadding();
                    }
                    frame.setPadding(padding, padding, padding, padding);
                    animator = null;
                }
                if (animator != null) {
                    // The update dispatcher receives this holder. Each run lasts 100 ms and goes
                    // from 0 to the selected padding, or back.
                    animator.addUpdateListener(new AnimatorUpdateDispatcher(10, this));
                    animator.setDuration(100L);
                    animator.start();
                }
            } else {
                // Outside multi-select, the frame, spacer and checkbox are reset so a recycled
                // holder shows no selection state.
                frame.setPadding(0, 0, 0, 0);
                UiExtensionsKt.setVisible(spacer, false);
                checkBox.setChecked(false);
                UiExtensionsKt.setVisible(checkBox, false);
            }
        }
    }

    /**
     * The switch uses the ordinal, so the order of UploadState constants matters. Ordinal 1 shows
     * the progress overlay, 3 hides every overlay and badge, and any other value hides progress
     * and shows labelView when spanCount is below 4 or favIcon when it is above 3. For example,
     * spanCount 3 shows the label and 5 shows the icon; exactly one of them shows for any count.
     */
    public final void updateUploadState(UploadState state, int spanCount) {
        int ordinal = state.ordinal();
        SquareItemBinding squareItemBinding = this.binding;
        switch (ordinal) {
            case 1:
                // The overlay is set only when progress is not already visible, so repeated
                // updates in this state change nothing.
                if (!UiExtensionsKt.isVisible(squareItemBinding.progressBar)) {
                    UiExtensionsKt.setVisible(squareItemBinding.progressBar, true);
                    UiExtensionsKt.setVisible(squareItemBinding.shade, true);
                    UiExtensionsKt.setVisible(squareItemBinding.labelView, false);
                    UiExtensionsKt.setVisible(squareItemBinding.favIcon, false);
                }
                break;
            case 3:
                UiExtensionsKt.setVisible(squareItemBinding.progressBar, false);
                UiExtensionsKt.setVisible(squareItemBinding.shade, false);
                UiExtensionsKt.setVisible(squareItemBinding.labelView, false);
                UiExtensionsKt.setVisible(squareItemBinding.favIcon, false);
                break;
            default:
                UiExtensionsKt.setVisible(squareItemBinding.progressBar, false);
                UiExtensionsKt.setVisible(squareItemBinding.shade, false);
                UiExtensionsKt.setVisible(squareItemBinding.labelView, spanCount < 4);
                UiExtensionsKt.setVisible(squareItemBinding.favIcon, spanCount > 3);
                break;
        }
    }
}

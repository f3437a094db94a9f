/*
 * Paging adapter that shows album items as square cover tiles with name, photo count and date
 * range, and in multiple-choice mode shows a checkbox and animates the cover inset when an album
 * is selected or deselected. onCreateViewHolder inflates the tile layout, checks that each
 * required child view exists, builds the binding and applies padding and an optional fixed width.
 * onBindViewHolder fills that binding from the item at the position, or blanks it for a null
 * placeholder. Selection comes from the shared ItemInteractionController, whose per-id flag pair
 * records which transition has already been animated, so rebinding the same state does not replay
 * it.
 */
package com.evsatro.evsatro.ui.photos.albums;

import app.binding.VariantItemBinding;
import app.ui.callback.AnimatorUpdateDispatcher;
import app.ui.callback.DocumentAlbumPhotoDiffCallback;
import app.albums.ui.AlbumsHeaderViewHolder;
import app.support2.BooleanPair;
import app.support2.TaggedClickListener;

import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import androidx.viewbinding.ViewBindings;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestBuilder;
import com.evsatro.evsatro.App;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.evsatro.sdk.photos.features.albums.data.AlbumCover;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import java.util.Collection;
import java.util.List;

/**
 * Album tile adapter. Set imageSize, fixedWidth and selectionModel before views are created and
 * bound, because both onCreateViewHolder and onBindViewHolder read them.
 */
public final class AlbumsAdapter extends PagingDataAdapter<AlbumItem, RecyclerView.ViewHolder> {
    /**
     * One diff callback instance shared by every adapter, handed to the paging base class to
     * compare items.
     */
    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(2);
    /**
     * When true, each created tile root gets a layout width equal to imageSize.
     */
    public boolean fixedWidth;
    /**
     * Horizontal tile padding, computed on first use and then reused for every created view.
     */
    public final Lazy horizontalPadding;
    /**
     * Pixel size used as both width and height when loading covers and, with fixedWidth, as the
     * tile width.
     */
    public int imageSize;
    /**
     * Copied onto each holder at bind time; while it is null, binding skips all checkbox and
     * selection handling.
     */
    public ItemInteractionController selectionModel;
    /**
     * Top padding of every tile, read once at construction; the bottom padding is always 0.
     */
    public int verticalPadding;

    public AlbumsAdapter() {
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback) DIFF_CALLBACK);
        this.verticalPadding = AppHelpers.INSTANCE.getApp().getResources().getDimensionPixelSize(R.dimen.photos_vertical_padding);
        this.horizontalPadding = kotlin.LazyKt.lazy(() -> AlbumsAdapterHorizontalPaddingKt.getAlbumsAdapterHorizontalPadding());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int padding = 0;
        // The cast requires onCreateViewHolder to keep returning AlbumsHeaderViewHolder, otherwise
        // binding throws ClassCastException.
        AlbumsHeaderViewHolder holder = (AlbumsHeaderViewHolder) viewHolder;
        // PagingDataAdapter returns null here for placeholder positions whose data is not loaded
        // yet.
        AlbumItem albumItem = (AlbumItem) getItem(position);
        ItemInteractionController itemInteractionController = this.selectionModel;
        int imageSize = this.imageSize;
        // Set on every bind, so a recycled holder always follows the current selectionModel.
        holder.decoration = itemInteractionController;
        // Fallback image for placeholders and coverless albums, and the placeholder while a cover
        // loads.
        Drawable drawable = AppUtils.INSTANCE.getDrawable(AppHelpers.INSTANCE.getApp().mainActivityRef, R.drawable.ic_no_image);
        VariantItemBinding binding = holder.binding;
        if (albumItem == null) {
            LinearLayoutCompat rootLayout;
            switch (binding.variant) {
                case 0:
                    rootLayout = (LinearLayoutCompat) binding.rootLayout;
                    break;
                default:
                    rootLayout = (LinearLayoutCompat) binding.rootLayout;
                    break;
            }
            // Placeholder rows show the fallback image and clear all three texts, so a recycled
            // holder shows nothing of its previous album.
            Glide.with(rootLayout).load(drawable).into((AppCompatImageView) binding.iconView);
            ((AppCompatTextView) binding.checkView).setText("");
            ((AppCompatTextView) binding.labelView).setText("");
            ((AppCompatTextView) binding.titleView).setText("");
            return;
        }
        List<AlbumCover.Preview> covers;
        // Only the previews of the first cover are used; an empty cover list gives null.
        if (!((Collection) albumItem.getCovers()).isEmpty()) {
            covers = ((AlbumCover) albumItem.getCovers().get(0)).getPreviews();
        } else {
            covers = null;
        }
        View itemView = holder.itemView;
        ValueAnimator valueAnimator = null;
        // A cover is loaded only when previews exist and the photo count is nonzero, e.g. an album
        // with previews but 0 photos shows the fallback image.
        if (covers != null && !covers.isEmpty() && albumItem.getPhotoCount() != 0) {
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            RequestBuilder requestBuilder = PhotosHelper.INSTANCE.loadAlbumCover(itemView, covers, false, true);
            // If no request is returned, the image view is left as it was.
            if (requestBuilder != null) {
                // The image is decoded at imageSize by imageSize, center cropped and then given
                // rounded corners of THUMBNAIL_SIZE radius.
                requestBuilder.override(imageSize, imageSize);
                requestBuilder.placeholder(drawable);
                requestBuilder.transform(new CenterCrop(), new RoundedCorners(AlbumsHeaderViewHolder.THUMBNAIL_SIZE));
                requestBuilder.into((AppCompatImageView) binding.iconView);
            }
        } else {
            Glide.with(itemView).load(drawable).into((AppCompatImageView) binding.iconView);
        }
        TextView checkView = (AppCompatTextView) binding.checkView;
        String description;
        String rawDescription = albumItem.getDescription();
        // A null description is treated as empty, and an empty one is replaced by the default
        // album name string.
        if (rawDescription == null) {
            rawDescription = "";
        }
        if (rawDescription.length() == 0) {
            description = AppUtils.getString(null, R.string.albums_default_album_name);
        } else {
            description = albumItem.getDescription();
        }
        checkView.setText(description);
        ((AppCompatTextView) binding.labelView).setText(String.valueOf(albumItem.getPhotoCount()));
        // Both timestamps 0 means no dates are known, so the period text is cleared; if only one
        // is 0 the period is still formatted.
        if (albumItem.getFirstPhotoCreatedAt() == 0 && albumItem.getLastPhotoCreatedAt() == 0) {
            ((AppCompatTextView) binding.titleView).setText("");
        } else {
            ((AppCompatTextView) binding.titleView).setText(com.evsatro.evsatro.ui.photos.utils.AppDates.albumPeriod(albumItem.getFirstPhotoCreatedAt(), albumItem.getLastPhotoCreatedAt()));
        }
        TaggedClickListener decoration = holder.decoration;
        // Without a controller none of the selection views below are touched, so they keep
        // whatever a previous bind set.
        if (decoration != null) {
            View headerView = binding.headerView;
            Intrinsics.checkNotNullExpressionValue(headerView, "layoutClickable");
            decoration.bindTags(position, headerView, albumItem, albumItem.getId(), true);
            boolean multipleChoice = holder.decoration.isMultipleChoice();
            AppCompatImageView iconView = (AppCompatImageView) binding.iconView;
            FrameLayout badgeView = (FrameLayout) binding.badgeView;
            AppCompatCheckBox dividerView = (AppCompatCheckBox) binding.dividerView;
            if (multipleChoice) {
                // contains tells whether the album is selected now; itemState is the flag pair for
                // this id, where first means the selection animation ran and second means the
                // deselection animation ran.
                boolean contains = holder.decoration.selectedIds.contains(albumItem.getId());
                BooleanPair itemState = holder.decoration.getItemState(albumItem.getId());
                // Animate only when the selection changed and that change has not been animated yet.
                boolean animateIn = contains && itemState != null && !itemState.first;
                // Deselection animates only when the album is not selected, a state pair exists
                // and its second flag is still false.
                boolean animateOut = true;
                if (contains || itemState == null || itemState.second) {
                    animateOut = false;
                }
                UiExtensionsKt.setVisible(dividerView, true);
                dividerView.setChecked(contains);
                int selectedPadding = AlbumsHeaderViewHolder.PADDING;
                if (animateIn) {
                    // Setting first to true means the next bind of this same selection skips the
                    // animation and goes to the static branch, which applies the full inset
                    // directly.
                    holder.decoration.putItemState(albumItem.getId(), new BooleanPair(true, false));
                    // padding is still 0 here, so the inset grows from 0 to PADDING over 200 ms
                    // while the checkbox scales from 0 to full size over 250 ms.
                    valueAnimator = ValueAnimator.ofInt(padding, selectedPadding);
                    dividerView.setScaleX(0.0f);
                    dividerView.setScaleY(0.0f);
                    ViewPropertyAnimator animate = dividerView.animate();
                    animate.setDuration(250L);
                    animate.scaleX(1.0f);
                    animate.scaleY(1.0f);
                    animate.start();
                } else if (animateOut) {
                    // Deselection records that its animation ran and shrinks the inset from
                    // PADDING back to 0.
                    holder.decoration.putItemState(albumItem.getId(), new BooleanPair(false, true));
                    valueAnimator = ValueAnimator.ofInt(selectedPadding, padding);
                } else {
                    // Static branch: selected tiles get the full inset at once, unselected tiles
                    // keep 0.
                    if (contains) {
                        padding = selectedPadding;
                    }
                    // Albums without cover previews get the selected background behind the
                    // fallback image when chosen, with its alpha set to fully opaque, and lose it
                    // when not chosen.
                    if (covers == null || covers.isEmpty()) {
                        if (contains && iconView.getBackground() == null) {
                            iconView.setBackgroundResource(R.drawable.background_selected);
                            iconView.getBackground().setAlpha(255);
                        } else if (!contains) {
                            iconView.setBackground(null);
                        }
                    }
                    badgeView.setPadding(padding, padding, padding, padding);
                    dividerView.setScaleX(1.0f);
                    dividerView.setScaleY(1.0f);
                }
                // Before either animation, a coverless album is given the selected background if
                // it has none.
                if (valueAnimator != null) {
                    if (covers == null || covers.isEmpty()) {
                        if (iconView.getBackground() == null) {
                            iconView.setBackgroundResource(R.drawable.background_selected);
                        }
                    }
                    // The update listener gets each animated value; it is built with this holder
                    // and the fixed argument 6.
                    valueAnimator.addUpdateListener(new AnimatorUpdateDispatcher(6, holder));
                    valueAnimator.setDuration(200L);
                    valueAnimator.start();
                }
            } else {
                // Outside multiple-choice mode every selection visual is reset, which clears what
                // a recycled holder showed before.
                iconView.setBackground(null);
                badgeView.setPadding(0, 0, 0, 0);
                dividerView.setChecked(false);
                UiExtensionsKt.setVisible(dividerView, false);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, because RecyclerView adds the item view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_albums_header_item, parent, false);

        // requiredId always holds the id of the lookup in progress, so when a lookup returns null
        // it names the missing view in the exception.
        int requiredId = R.id.albumCount;
        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.albumCount);
        if (countView != null) {
            requiredId = R.id.albumCover;
            AppCompatImageView coverView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.albumCover);
            if (coverView != null) {
                requiredId = R.id.albumCoverContainer;
                FrameLayout coverContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.albumCoverContainer);
                if (coverContainer != null) {
                    requiredId = R.id.albumDate;
                    AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.albumDate);
                    if (dateView != null) {
                        requiredId = R.id.albumFrame;
                        SquareFrameLayout squareLayout = (SquareFrameLayout) ViewBindings.findChildViewById(rootView, R.id.albumFrame);
                        if (squareLayout != null) {
                            requiredId = R.id.albumName;
                            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.albumName);
                            if (nameView != null) {
                                requiredId = R.id.checkbox;
                                AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
                                if (checkBox != null) {
                                    requiredId = R.id.layoutClickable;
                                    View clickableView = ViewBindings.findChildViewById(rootView, R.id.layoutClickable);
                                    if (clickableView != null) {
                                        // The layout root must be a LinearLayoutCompat, otherwise
                                        // this cast throws.
                                        LinearLayoutCompat root = (LinearLayoutCompat) rootView;
                                        VariantItemBinding binding = new VariantItemBinding(root, countView, coverView,
                                                coverContainer, dateView, squareLayout, nameView, checkBox, clickableView);
                                        Lazy horizontalPadding = this.horizontalPadding;
                                        // Left and right padding both come from the lazy
                                        // horizontal value, the top from verticalPadding, and the
                                        // bottom is 0.
                                        root.setPadding(((Number) horizontalPadding.getValue()).intValue(), this.verticalPadding,
                                                ((Number) horizontalPadding.getValue()).intValue(), 0);
                                        // In fixed width mode the tile is exactly imageSize wide,
                                        // e.g. 320 px for an imageSize of 320.
                                        if (this.fixedWidth) {
                                            root.getLayoutParams().width = this.imageSize;
                                        }
                                        return new AlbumsHeaderViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight child lookups returned null; the exception reports
        // the resource name of that id.
        String missingId = rootView.getResources().getResourceName(requiredId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

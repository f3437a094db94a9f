/*
 * Binds local photos and videos into square grid cells for a picker screen. Each cell gets a Glide
 * thumbnail loaded from the item's file path at a square override size, with a placeholder picked
 * by file type and a badge for videos. In multiple choice mode the checkbox and overlay padding
 * show whether the path is selected, animating once per change through state kept in the selection
 * controller; outside it the selection views are reset. The items list, size and controller are
 * public fields the owner sets before binding.
 */
package app.files;


import app.binding.PhotoItemBinding;
import app.ui.callback.AnimatorUpdateDispatcher;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import media.LocalMediaItem;


import app.support2.BooleanPair;

import androidx.viewbinding.ViewBindings;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.ActivityBase;
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.evsatro.cloudikelocalfs.LocalItem;

import java.io.File;
import java.util.List;

public final class LocalMediaAdapter extends RecyclerView.Adapter {
    /**
     * A null list counts as empty, so no cells are bound until it is set.
     */
    public List items;
    public int thumbnailSize;
    /**
     * Optional; when null, cells get only the thumbnail and icons and the selection views are not
     * touched.
     */
    public ItemInteractionController selectionManager;

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        SelectableItemViewHolder selectableItemViewHolder = (SelectableItemViewHolder) baseViewHolder;
        List list = this.items;
        // Cannot fail for a bound position, since a null list gives a count of 0.
        Intrinsics.checkNotNull(list);
        LocalMediaItem localItem = (LocalMediaItem) list.get(i);
        int size = this.thumbnailSize;
        ItemInteractionController itemInteractionController = this.selectionManager;
        Intrinsics.checkNotNullParameter(localItem, "item");
        ActivityBase mainActivity = AppHelpers.getApp().mainActivityRef;
        LocalItem.FileType fileType = localItem.fileType;
        Drawable drawable = AppUtils.getDrawable(mainActivity, fileType == LocalItem.FileType.VIDEO ? R.drawable.ic_video_placeholder : R.drawable.ic_photo_placeholder);
        PhotoItemBinding binding = selectableItemViewHolder.binding;
        int padding = 0;
        // thirdView starts hidden and is shown again below only for unselected items in multiple
        // choice; fourthView shows only for videos.
        UiExtensionsKt.setVisible(binding.thirdView, false);
        UiExtensionsKt.setVisible(binding.fourthView, fileType == LocalItem.FileType.VIDEO);
        View view = selectableItemViewHolder.itemView;
        RequestManager requestManager = Glide.with(view);
        String path = localItem.path;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.as(Drawable.class).load(new File(path)).override(size, size)).placeholder(drawable)).error(drawable)).into((AppCompatImageView) binding.firstView);
        if (itemInteractionController != null) {
            itemInteractionController.bindTags(i, view, localItem, localItem.path, true);
            if (itemInteractionController.isMultipleChoice()) {
                boolean selected = itemInteractionController.selectedIds.contains(path);
                // The stored pair records whether the in and out animations already ran: a
                // selected item with state (false, x) animates in and stores (true, false); a
                // deselected one with state (x, false) animates out and stores (false, true). With
                // no stored state, or after the matching animation, the cell is drawn in its final
                // look, so rebinding does not replay the animation.
                BooleanPair itemState = itemInteractionController.getItemState(path);
                boolean animateIn = false;
                boolean animateOut = false;
                if (selected) {
                    animateIn = itemState != null && !itemState.first;
                } else {
                    animateOut = itemState != null && !itemState.second;
                }
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) binding.fifthView;
                UiExtensionsKt.setVisible(appCompatCheckBox, true);
                appCompatCheckBox.setChecked(selected);
                UiExtensionsKt.setVisible(binding.thirdView, !selected);
                ValueAnimator valueAnimator = null;
                if (animateIn) {
                    itemInteractionController.putItemState(path, new BooleanPair(true, false));
                    // Padding grows from 0 to the selected padding over 200 ms while the checkbox
                    // scales from 0 to full size over 250 ms.
                    valueAnimator = ValueAnimator.ofInt(0, PhotoViewHolder.getSelectedPadding());
                    appCompatCheckBox.setScaleX(0.0f);
                    appCompatCheckBox.setScaleY(0.0f);
                    ViewPropertyAnimator animate = appCompatCheckBox.animate();
                    animate.setDuration(250L);
                    animate.scaleX(1.0f);
                    animate.scaleY(1.0f);
                    animate.start();
                } else if (animateOut) {
                    itemInteractionController.putItemState(path, new BooleanPair(false, true));
                    // Deselection only shrinks the padding back to 0; the checkbox keeps its
                    // current scale.
                    valueAnimator = ValueAnimator.ofInt(PhotoViewHolder.getSelectedPadding(), 0);
                } else {
                    // Static case: selected cells get the full padding at once, others none, and
                    // the checkbox is set to full scale so a reused cell never keeps a partial
                    // one.
                    if (selected) {
                        padding = PhotoViewHolder.getSelectedPadding();
                    }
                    ((FrameLayout) binding.sixthView).setPadding(padding, padding, padding, padding);
                    appCompatCheckBox.setScaleX(1.0f);
                    appCompatCheckBox.setScaleY(1.0f);
                }
                if (valueAnimator != null) {
                    valueAnimator.addUpdateListener(new AnimatorUpdateDispatcher(5, selectableItemViewHolder));
                    valueAnimator.setDuration(200L);
                    valueAnimator.start();
                    return;
                }
                return;
            }
            ((FrameLayout) binding.sixthView).setPadding(0, 0, 0, 0);
            UiExtensionsKt.setVisible(binding.thirdView, false);
            CompoundButton checkButton = (AppCompatCheckBox) binding.fifthView;
            checkButton.setChecked(false);
            UiExtensionsKt.setVisible(checkButton, false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // the view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_photo, recyclerView, false);
        // missingId always holds the ID being looked up, so when a child is absent the exception
        // names the first one not found.
        int missingId = R.id.checkView;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkView);
        if (appCompatCheckBox != null) {
            missingId = R.id.thumbnail;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.thumbnail);
            if (appCompatImageView != null) {
                missingId = R.id.overlay;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.overlay);
                if (frameLayout != null) {
                    missingId = R.id.dateView;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.dateView);
                    if (findChildViewById != null) {
                        missingId = R.id.titleView;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.titleView);
                        if (frameLayout2 != null) {
                            missingId = R.id.videoIcon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.videoIcon);
                            if (appCompatImageView2 != null) {
                                return new SelectableItemViewHolder(new PhotoItemBinding((SquareFrameLayout) inflate, appCompatCheckBox, appCompatImageView, frameLayout, findChildViewById, frameLayout2, appCompatImageView2));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child was absent; the message carries that view's resource
        // name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

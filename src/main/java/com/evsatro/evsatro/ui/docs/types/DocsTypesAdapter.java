/*
 * RecyclerView adapter that shows document types as tiles with a name, a document count badge, a
 * preview image and, in multi-choice mode, an animated checkbox. Binding keeps a PreviewState for
 * each cover-document id (Idle, Loading or Bitmap). While the middle preview size is not cached,
 * binding launches one prefetch job per id. Once the size is cached, it moves the state from Idle
 * to Loading and launches buildBitmapAndNotify with this adapter and the id. Selection and
 * animation bookkeeping come from the ItemInteractionController. Detaching the adapter from its
 * RecyclerView cancels the prefetch jobs and clears every map.
 */
package com.evsatro.evsatro.ui.docs.types;

import holder.DocsTypeViewHolder;

import app.binding.ItemDocsTypeBinding;
import app.ui.callback.AnimatorUpdateDispatcher;

import app.support2.BooleanPair;
import app.support2.TaggedClickListener;



import app.ui.listeners2.BitmapState;
import app.ui.listeners2.IdleState;
import app.ui.listeners2.LoadingState;
import app.ui.listeners2.PreviewState;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentSize;
import com.evsatro.sdk.documentwallet.document.data.DocumentType;
import com.google.android.material.imageview.ShapeableImageView;

import kotlinx.coroutines.BuildersKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class DocsTypesAdapter extends RecyclerView.Adapter {
    /**
     * Whether a cover has this size in its cache decides which path binding takes: prefetch the
     * size, or build a bitmap from it.
     */
    public static final DocumentSize PREVIEW_SIZE = DocumentSize.MIDDLE_PREVIEW;
    /**
     * Assigned from outside. While it is null, binding skips click tagging and leaves the checkbox
     * and padding untouched.
     */
    public ItemInteractionController selectionController;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Holds one prefetch job per cover id. A null value is stored when there is no lifecycle
     * owner, and that entry still marks the id as started.
     */
    public final HashMap<Long, Job> coverJobs;
    /**
     * Keyed by cover id. The key -1 is shared by every type without a cover, so all of those types
     * share one state.
     */
    public final HashMap<Long, PreviewState> previewStates;
    /**
     * Together with idByPosition, records the id and position of each bind. Entries are
     * overwritten on rebind and removed only on detach.
     */
    public final HashMap<Long, Integer> positionById;
    public final HashMap<Integer, Long> idByPosition;
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    public List<DocumentType> types;

    public DocsTypesAdapter(LifecycleOwner lifecycleOwner) {
        // A null owner is tolerated: binding then launches neither prefetch nor bitmap work.
        this.lifecycleOwner = lifecycleOwner;
        this.coverJobs = new HashMap<>();
        this.previewStates = new HashMap<>();
        this.positionById = new HashMap<>();
        this.idByPosition = new HashMap<>();
        this.types = CollectionsKt.emptyList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558503, recyclerView, false);
        // missingId is advanced before each lookup, so the exception names the first child that
        // was not found.
        int missingId = R.id.checkBox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkBox);
        if (appCompatCheckBox != null) {
            missingId = R.id.name;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.name);
            if (appCompatTextView != null) {
                missingId = R.id.type;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.type);
                if (shapeableImageView != null) {
                    missingId = R.id.typeContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.typeContainer);
                    if (frameLayout != null) {
                        missingId = R.id.typeFrame;
                        SquareFrameLayout squareFrameLayout = (SquareFrameLayout) ViewBindings.findChildViewById(inflate, R.id.typeFrame);
                        if (squareFrameLayout != null) {
                            missingId = R.id.typeNumber;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.typeNumber);
                            if (appCompatTextView2 != null) {
                                missingId = R.id.vClickable;
                                View clickableView = ViewBindings.findChildViewById(inflate, R.id.vClickable);
                                if (clickableView != null) {
                                    return new DocsTypeViewHolder(new ItemDocsTypeBinding((LinearLayoutCompat) inflate,
                                            appCompatCheckBox, appCompatTextView, shapeableImageView, frameLayout,
                                            squareFrameLayout, appCompatTextView2, clickableView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the name view is absent,
        // missingId still equals R.id.name and that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // position must be below types.size(), which getItemCount guarantees for RecyclerView
        // calls.
        DocumentType documentType = (DocumentType) this.types.get(position);
        DocumentItem coverItem = documentType.getCoverItem();
        // -1 stands for a type without a cover document.
        Long idPreviewState = coverItem != null ? coverItem.getId() : -1L;
        // Written on every bind. If coverless types at positions 2 and 5 are bound in that order,
        // -1 maps to 5, while idByPosition keeps both 2 and 5 pointing to -1.
        this.positionById.put(idPreviewState, position);
        this.idByPosition.put(position, idPreviewState);
        // Seeds Idle only the first time an id is seen, so a Loading or Bitmap state survives
        // rebinding and view recycling.
        if (!this.previewStates.containsKey(idPreviewState)) {
            this.previewStates.put(idPreviewState, new IdleState());
        }
        DocumentItem coverItem2 = documentType.getCoverItem();
        // Downloads the cover preview once if it is not cached yet.
        if (coverItem2 != null && !coverItem2.getCachedDocumentSizes().contains(PREVIEW_SIZE)) {
            HashMap hashMap = this.coverJobs;
            // The check is keyed by id rather than position, so rebinding or recycling never
            // starts a second prefetch for the same cover. Entries stay after the job ends, so a
            // finished or failed job also prevents a retry until detach.
            if (!hashMap.containsKey(coverItem2.getId())) {
                // The prefetch runs on the IO dispatcher in the owner's lifecycle scope, so it
                // ends with that lifecycle as well as on detach.
                hashMap.put(coverItem2.getId(), this.lifecycleOwner != null ? BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> PrefetchDocumentSizeKt.prefetchDocumentSize(coverItem2, (Continuation) continuation)) : null);
            }
        }
        DocumentItem coverItem3 = documentType.getCoverItem();
        if (coverItem3 != null) {
            // This bind does not wait for the prefetch above. A cover queued for download just now
            // is built only on a later bind that finds the size cached.
            if (coverItem3.getCachedDocumentSizes().contains(PREVIEW_SIZE)) {
                Object obj = this.previewStates.get(idPreviewState);
                // Setting Loading before the launch means any later bind sees a non-Idle state, so
                // at most one build starts per id until detach clears the map.
                if (obj instanceof IdleState) {
                    long id = coverItem3.getId();
                    this.previewStates.put(id, new LoadingState());
                    // With a null owner the state still becomes Loading and no build runs, so that
                    // tile keeps its placeholder icon.
                    if (this.lifecycleOwner != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (scope, continuation) -> BuildBitmapAndNotifyKt.buildBitmapAndNotify(this, id, (Continuation) continuation));
                    }
                }
            }
        }
        DocsTypeViewHolder docsTypeViewHolder = (DocsTypeViewHolder) baseViewHolder;
        ItemInteractionController itemInteractionController = this.selectionController;
        Object obj2 = this.previewStates.get(idPreviewState);
        // Cannot be null, because the entry for this id was seeded earlier in the same bind.
        Intrinsics.checkNotNull(obj2);
        PreviewState previewState = (PreviewState) obj2;
        docsTypeViewHolder.itemListener = itemInteractionController;
        ItemDocsTypeBinding binding = docsTypeViewHolder.binding;
        // Only a finished bitmap is shown, cropped to fill. Idle and Loading both fall through to
        // a per-type placeholder icon scaled to fit inside.
        if (previewState instanceof BitmapState) {
            ((ShapeableImageView) binding.previewImage).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ShapeableImageView) binding.previewImage).setImageBitmap(((BitmapState) previewState).bitmap);
        } else {
            ((ShapeableImageView) binding.previewImage).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ShapeableImageView shapeableImageView = (ShapeableImageView) binding.previewImage;
            int imageResource;
            // Each listed preview type gets its own drawable, and any other type falls back to the
            // default icon.
            switch (documentType.getPreviewType()) {
                case PASSPORT:
                    imageResource = 2131231198;
                    break;
                case BIRTH_CERTIFICATE:
                    imageResource = 2131231186;
                    break;
                case MILITARY_ID:
                    imageResource = 2131231196;
                    break;
                case MARRIAGE_CERTIFICATE:
                    imageResource = 2131231195;
                    break;
                case DIPLOMA:
                    imageResource = 2131231188;
                    break;
                case ID_CARD:
                    imageResource = 2131231192;
                    break;
                case DRIVERS_LICENSE:
                    imageResource = 2131231189;
                    break;
                case SNILS:
                    imageResource = 2131231201;
                    break;
                case INTERNATIONAL_PASSPORT:
                    imageResource = 2131231204;
                    break;
                case INSURANCE_POLICY:
                    imageResource = 2131231194;
                    break;
                case RECEIPTS:
                    imageResource = 2131231200;
                    break;
                case DOCUMENTS_COPIES:
                    imageResource = 2131231187;
                    break;
                case INN:
                    imageResource = 2131231193;
                    break;
                default:
                    imageResource = 2131231202;
                    break;
            }
            shapeableImageView.setImageResource(imageResource);
        }
        ((AppCompatTextView) binding.nameText).setText(documentType.getName());
        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.countText;
        // The badge is hidden when the count is zero, but its text is still set, for example to
        // "0".
        UiExtensionsKt.setVisible(appCompatTextView, documentType.getDocumentsCount() > 0);
        appCompatTextView.setText(String.valueOf(documentType.getDocumentsCount()));
        TaggedClickListener itemListener = docsTypeViewHolder.itemListener;
        if (itemListener != null) {
            View view = binding.layoutClickable;
            Intrinsics.checkNotNullExpressionValue(view, "layoutClickable");
            // Hands the controller the clickable overlay view together with the position, the type
            // and its id.
            itemListener.bindTags(position, view, documentType, documentType.getId(), true);
            ItemInteractionController itemListener2 = docsTypeViewHolder.itemListener;
            Intrinsics.checkNotNull(itemListener2);
            // In multi-choice mode the checkbox is always visible, and its checked state comes
            // from the controller's selectedIds.
            if (itemListener2.isMultipleChoice()) {
                ItemInteractionController itemListener3 = docsTypeViewHolder.itemListener;
                Intrinsics.checkNotNull(itemListener3);
                String id2 = documentType.getId();
                boolean isSelected = itemListener3.selectedIds.contains(id2);
                ItemInteractionController itemListener4 = docsTypeViewHolder.itemListener;
                Intrinsics.checkNotNull(itemListener4);
                BooleanPair itemState = itemListener4.getItemState(documentType.getId());
                // Animates only a selection change that has not been animated yet.
                boolean animateIn = isSelected ? itemState != null && !itemState.first : false;
                // In the stored pair, first marks an in-animation already played and second an
                // out-animation already played. For example, a newly selected item with pair
                // (false, false) animates in and stores (true, false), so a rebind does not replay
                // it. Deselecting it then animates out and stores (false, true). A null pair never
                // animates.
                boolean animateOut = isSelected ? false : itemState != null && !itemState.second;
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) binding.checkBox;
                UiExtensionsKt.setVisible(appCompatCheckBox, true);
                appCompatCheckBox.setChecked(isSelected);
                // Static value from the view holder class, used as the preview inset for a
                // selected item on all four sides.
                int padding = DocsTypeViewHolder.selectedPadding;
                ValueAnimator valueAnimatorOfInt = null;
                if (animateIn) {
                    ItemInteractionController itemListener5 = docsTypeViewHolder.itemListener;
                    Intrinsics.checkNotNull(itemListener5);
                    itemListener5.putItemState(documentType.getId(), new BooleanPair(true, false));
                    valueAnimatorOfInt = ValueAnimator.ofInt(0, padding);
                    // Only the in-animation scales the checkbox, from 0 to 1 over 250 ms. The out
                    // path leaves the scale alone and only animates the padding back to zero.
                    appCompatCheckBox.setScaleX(0.0f);
                    appCompatCheckBox.setScaleY(0.0f);
                    ViewPropertyAnimator viewPropertyAnimatorAnimate = appCompatCheckBox.animate();
                    viewPropertyAnimatorAnimate.setDuration(250L);
                    viewPropertyAnimatorAnimate.scaleX(1.0f);
                    viewPropertyAnimatorAnimate.scaleY(1.0f);
                    viewPropertyAnimatorAnimate.start();
                } else if (animateOut) {
                    ItemInteractionController itemListener6 = docsTypeViewHolder.itemListener;
                    Intrinsics.checkNotNull(itemListener6);
                    itemListener6.putItemState(documentType.getId(), new BooleanPair(false, true));
                    valueAnimatorOfInt = ValueAnimator.ofInt(padding, 0);
                } else {
                    // With no pending animation, padding and checkbox scale snap to their final
                    // values, which also resets a recycled view left mid-animation.
                    int currentPadding = isSelected ? padding : 0;
                    binding.previewContainer.setPadding(currentPadding, currentPadding, currentPadding, currentPadding);
                    appCompatCheckBox.setScaleX(1.0f);
                    appCompatCheckBox.setScaleY(1.0f);
                }
                if (valueAnimatorOfInt != null) {
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) binding.previewImage;
                    // A background is set only when the image has none yet, so repeated animations
                    // reuse it.
                    if (shapeableImageView2.getBackground() == null) {
                        shapeableImageView2.setBackgroundResource(2131230871);
                    }
                    // The dispatcher, built with selector 1 and this holder, receives each value
                    // as the animator runs for 200 ms from 0 to the padding or back.
                    valueAnimatorOfInt.addUpdateListener(new AnimatorUpdateDispatcher(1, docsTypeViewHolder));
                    valueAnimatorOfInt.setDuration(200L);
                    valueAnimatorOfInt.start();
                }
            } else {
                ((ShapeableImageView) binding.previewImage).setBackground(null);
                binding.previewContainer.setPadding(0, 0, 0, 0);
                AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) binding.checkBox;
                appCompatCheckBox2.setChecked(false);
                UiExtensionsKt.setVisible(appCompatCheckBox2, false);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.types.size();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Cancels every stored prefetch job, skipping null entries. It then clears all maps, so a
        // reattached adapter starts again from Idle states.
        HashMap hashMap = this.coverJobs;
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Job job = (Job) ((Map.Entry) it.next()).getValue();
            if (job != null) {
                job.cancel(null);
            }
        }
        hashMap.clear();
        this.previewStates.clear();
        this.positionById.clear();
        this.idByPosition.clear();
    }
}

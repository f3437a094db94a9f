/*
 * Feeds paged documents into a grid of square cells and loads each cell's preview in the
 * background. Binding records the item's position, gives its id a load state in previews and,
 * depending on whether the preview size is cached and whether the file is local, launches one of
 * three loaders in the lifecycle owner's scope on the IO dispatcher. The cell then shows the
 * bitmap once the state holds one, plus the selection checkbox, overlay and padding while the
 * selection controller is in multiple-choice mode. Detaching from the list cancels stored jobs and
 * clears all per-id state, so later binds start loading again.
 */
package com.evsatro.evsatro.ui.docs.browse;

import app.binding.ItemDocsBrowseBinding;
import app.ui.callback.AnimatorUpdateDispatcher;
import app.ui.callback.DocumentAlbumPhotoDiffCallback;
import app.ui.listeners2.BitmapState;
import app.ui.listeners2.IdleState;
import app.ui.listeners2.ReadyState;
import app.support2.BooleanPair;
import app.ui.listeners2.PreviewState;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBindings;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentSize;

import kotlinx.coroutines.BuildersKt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import files.LocalFiles;

public final class DocsBrowseAdapter extends PagingDataAdapter<DocumentItem, RecyclerView.ViewHolder> {
    /**
     * Whether this size appears among an item's cached sizes decides between downloading a preview
     * and decoding the cached one.
     */
    public static final DocumentSize previewDocumentSize = DocumentSize.MIDDLE_PREVIEW;
    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(0);
    public final LifecycleOwner lifecycleOwner;
    /**
     * May be null; while it is, binding leaves the checkbox, overlay, padding and background
     * untouched, so recycled cells keep whatever they showed before.
     */
    public ItemInteractionController selection;
    /**
     * Has one entry per document id whose download loader was launched. The value is null when
     * there is no lifecycle owner, yet the key alone still stops later binds from trying again.
     */
    public final HashMap<Long, Job> jobs;
    /**
     * Load state per document id. ReadyState means no loader has started, IdleState is set just
     * before a local-file or cached-bitmap loader launches, and only BitmapState makes the preview
     * visible.
     */
    public final HashMap<Long, PreviewState> previews;
    /**
     * Both maps are rewritten on every bind. When another item takes a position, idByPosition is
     * overwritten, but positionById keeps the old id's entry until the adapter is detached.
     */
    public final HashMap<Long, Integer> positionById;
    public final HashMap<Integer, Long> idByPosition;
    public int mode;
    /**
     * Side of a grid cell in pixels; previews of local files are decoded at this size.
     */
    public int itemSize;

    public DocsBrowseAdapter(LifecycleOwner lifecycleOwner) {
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback) DIFF_CALLBACK);
        this.lifecycleOwner = lifecycleOwner;
        this.jobs = new HashMap<>();
        this.previews = new HashMap<>();
        this.positionById = new HashMap<>();
        this.idByPosition = new HashMap<>();
    }

    /**
     * Runs on every bind, including rebinds of the same item, so each loader launch is guarded by
     * stored state to keep it from starting twice.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        Object item = getItem(position);
        // Paging yields null for a placeholder, and this check throws in that case, so the adapter
        // relies on getting real items only.
        Intrinsics.checkNotNull(item);
        DocumentItem documentItem = (DocumentItem) item;
        this.positionById.put(documentItem.getId(), Integer.valueOf(position));
        this.idByPosition.put(Integer.valueOf(position), documentItem.getId());
        HashMap previewMap = this.previews;
        // Only the first bind of an id sets ReadyState; later binds keep whatever state a loader
        // has moved it to.
        if (!previewMap.containsKey(documentItem.getId())) {
            previewMap.put(documentItem.getId(), new ReadyState());
        }
        ValueAnimator animator = null;
        HashMap jobMap = this.jobs;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // Download path: a remote item without the cached preview size gets one BindPreviewLoader
        // job. Here the jobs key, not the preview state, is what prevents a relaunch.
        if (!documentItem.getCachedDocumentSizes().contains(previewDocumentSize) && !jobMap.containsKey(documentItem.getId()) && !LocalFiles.isLocal(documentItem)) {
            jobMap.put(documentItem.getId(), lifecycleOwner != null ? BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new BindPreviewLoader(documentItem).run((Continuation) continuation)) : null);
        } else if (LocalFiles.isLocal(documentItem)) {
            String localFileUri = documentItem.getLocalFileUri();
            // A local item with a non-blank URI starts PreviewUrlLoader once, switching to
            // IdleState first so the next bind skips it. This job is not kept in jobs, so
            // detaching does not cancel it.
            if (localFileUri != null && !StringsKt.isBlank(localFileUri) && previewMap.get(documentItem.getId()) instanceof ReadyState) {
                long id = documentItem.getId();
                String localPath = documentItem.getLocalFileUri();
                Intrinsics.checkNotNull(localPath);
                previewMap.put(documentItem.getId(), new IdleState());
                if (lifecycleOwner != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PreviewUrlLoader(localPath, this, id).run((Continuation) continuation));
                }
            }
        }
        // Runs regardless of the branches above: an item whose preview size is cached is decoded
        // by PreviewBitmapLoader, again only from ReadyState. For example, a remote item bound
        // later with the size now cached and its state still ReadyState is decoded here.
        if (documentItem.getCachedDocumentSizes().contains(previewDocumentSize) && (previewMap.get(documentItem.getId()) instanceof ReadyState)) {
            long cachedId = documentItem.getId();
            previewMap.put(documentItem.getId(), new IdleState());
            if (lifecycleOwner != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PreviewBitmapLoader(cachedId, this).run((Continuation) continuation));
            }
        }
        DocsBrowseViewHolder holder = (DocsBrowseViewHolder) baseViewHolder;
        ItemInteractionController controller = this.selection;
        Object state = previewMap.get(documentItem.getId());
        Intrinsics.checkNotNull(state);
        PreviewState loadState = (PreviewState) state;
        ItemDocsBrowseBinding itemBinding = holder.binding;
        AppCompatImageView previewImage = (AppCompatImageView) itemBinding.preview;
        boolean hasBitmap = loadState instanceof BitmapState;
        UiExtensionsKt.setVisible(previewImage, hasBitmap);
        View preview = itemBinding.preview;
        // Clearing the bitmap when none is loaded stops a recycled cell from showing the previous
        // item's preview.
        if (hasBitmap) {
            ((AppCompatImageView) preview).setImageBitmap(((BitmapState) loadState).bitmap);
        } else {
            ((AppCompatImageView) preview).setImageBitmap(null);
        }
        ProgressBar progressBar = (ProgressBar) itemBinding.progressBar;
        // The progress bar is shown for every local item whatever its load state, and its
        // container follows the bar's visibility.
        UiExtensionsKt.setVisible(progressBar, LocalFiles.isLocal(documentItem));
        boolean progressVisible = UiExtensionsKt.isVisible(progressBar);
        UiExtensionsKt.setVisible(itemBinding.progressLayout, progressVisible);
        if (controller != null) {
            boolean isMultipleChoice = controller.isMultipleChoice();
            View content = itemBinding.contentView;
            View overlay = itemBinding.overlay;
            Object checkBox = itemBinding.checkBox;
            if (isMultipleChoice) {
                Long itemId = documentItem.getId();
                // isSelected is the current choice, while itemState is what the controller last
                // recorded for this id. A null record means no animation at all.
                boolean isSelected = controller.selectedIds.contains(itemId);
                BooleanPair itemState = controller.getItemState(documentItem.getId());
                boolean animateIn;
                boolean animateOut;
                // animate only when the selection changed since the state was last recorded
                if (isSelected) {
                    // For example, a selected item whose recorded pair has first set to false has
                    // not yet been shown as selected, so it animates in and records (true, false).
                    animateIn = itemState != null && !itemState.first;
                    animateOut = false;
                } else {
                    animateOut = itemState != null && !itemState.second;
                    animateIn = false;
                }
                CompoundButton button = (AppCompatCheckBox) checkBox;
                UiExtensionsKt.setVisible(button, true);
                button.setChecked(isSelected);
                UiExtensionsKt.setVisible(overlay, !isSelected);
                if (animateIn) {
                    controller.putItemState(documentItem.getId(), new BooleanPair(true, false));
                    // Padding goes from 0 to the shared selectedPadding over 100 ms, and each
                    // animated value reaches AnimatorUpdateDispatcher together with the holder.
                    animator = ValueAnimator.ofInt(0, ((Number) DocsBrowseViewHolder.selectedPadding.getValue()).intValue());
                    AppCompatActivity activity = AppHelpers.getApp().mainActivityRef;
                    if (activity != null) {
                        ((AppCompatImageView) preview).setBackgroundColor(AppUtils.getColor(activity, 2131100002));
                    }
                } else if (animateOut) {
                    controller.putItemState(documentItem.getId(), new BooleanPair(false, true));
                    animator = ValueAnimator.ofInt(((Number) DocsBrowseViewHolder.selectedPadding.getValue()).intValue(), 0);
                    AppCompatActivity activity = AppHelpers.getApp().mainActivityRef;
                    if (activity != null) {
                        ((AppCompatImageView) preview).setBackgroundColor(AppUtils.getColor(activity, 2131100847));
                    }
                } else {
                    // With nothing to animate, padding and background are set straight to their
                    // selected or unselected values, and no state is recorded.
                    int padding = isSelected ? ((Number) DocsBrowseViewHolder.selectedPadding.getValue()).intValue() : 0;
                    content.setPadding(padding, padding, padding, padding);
                    AppCompatActivity activity = AppHelpers.getApp().mainActivityRef;
                    if (activity != null) {
                        ((AppCompatImageView) preview).setBackgroundColor(AppUtils.getColor(activity, isSelected ? 2131100002 : 2131100847));
                    }
                }
                if (animator != null) {
                    animator.addUpdateListener(new AnimatorUpdateDispatcher(0, holder));
                    animator.setDuration(100L);
                    animator.start();
                }
            } else {
                // Outside multiple choice every selection visual is reset, because a recycled cell
                // may still carry a selected look.
                content.setPadding(0, 0, 0, 0);
                UiExtensionsKt.setVisible(overlay, false);
                CompoundButton button = (AppCompatCheckBox) checkBox;
                button.setChecked(false);
                UiExtensionsKt.setVisible(button, false);
                AppCompatActivity activity = AppHelpers.getApp().mainActivityRef;
                if (activity != null) {
                    ((AppCompatImageView) preview).setBackgroundColor(AppUtils.getColor(activity, 2131100847));
                }
            }
        }
    }

    /**
     * Inflates the cell without a parent and builds the binding by looking up each required child
     * in turn. missingId always names the first child that is not found, and that name goes into
     * the exception message.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558499, null, false);
        int missingId = R.id.check_box;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.check_box);
        if (appCompatCheckBox != null) {
            missingId = R.id.preview;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.preview);
            if (appCompatImageView != null) {
                missingId = R.id.progressBar;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                if (frameLayout != null) {
                    missingId = R.id.progress_bar;
                    View progressView = ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                    if (progressView != null) {
                        missingId = R.id.progressLayout;
                        FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.progressLayout);
                        if (progressLayout != null) {
                            missingId = R.id.progress_loading;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_loading);
                            if (progressBar != null) {
                                missingId = R.id.select_overlay;
                                View selectOverlay = ViewBindings.findChildViewById(inflate, R.id.select_overlay);
                                if (selectOverlay != null) {
                                    // Taps and long presses go back to this adapter through
                                    // ItemClickListener and ItemLongClickListener.
                                    return new DocsBrowseViewHolder(new ItemDocsBrowseBinding((SquareFrameLayout) inflate, appCompatCheckBox, appCompatImageView, frameLayout, progressView, progressLayout, progressBar, selectOverlay), new ItemClickListener(this), new ItemLongClickListener(this));
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Cancels every stored download job and forgets all per-id state. When the adapter is attached
     * again, each item starts over from ReadyState and its preview is loaded anew.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        HashMap jobMap = this.jobs;
        for (Map.Entry entry : (Set<Map.Entry>) jobMap.entrySet()) {
            Job job = (Job) entry.getValue();
            if (job != null) {
                job.cancel(null);
            }
        }
        jobMap.clear();
        this.previews.clear();
        this.positionById.clear();
        this.idByPosition.clear();
    }
}

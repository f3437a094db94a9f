/*
 * Shows a paged list of documents, one document per row: images go in a zoomable image view and
 * PDFs in a nested zoomable page list. Binding an item records its position and starts a full-size
 * download when no full size is cached. It also launches bitmap-building coroutines for whichever
 * cached sizes apply. Those coroutines run in the given owner's lifecycle scope and are tracked
 * per document id, so repeat binds don't start duplicates. Per-item load states decide which views
 * are visible, and only the last five bound ids keep a state. Detaching cancels every tracked job
 * and clears the job and position maps.
 */
package com.evsatro.evsatro.ui.docs.open;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBindings;

import app.binding.MultiTypeBinding;
import app.binding.TypedContainerBinding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingDataAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.files.open.pdf.PdfEngine;
import com.evsatro.evsatro.ui.files.open.pdf.PdfPageAdapter;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper;
import com.evsatro.evsatro.ui.view.ZoomableRecyclerView;
import com.evsatro.sdk.documentwallet.document.data.DocumentBackendMeta;
import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.documentwallet.document.data.DocumentSize;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.ui.callback.DocumentAlbumPhotoDiffCallback;

import holders.PdfPageListener;
import app.ui.listeners2.PreviewViewHolder;
import app.ui.listeners2.PlaceholderViewHolder;
import app.ui.listeners2.LoadingItem;
import app.ui.listeners2.BitmapItem;
import app.ui.listeners2.NamedBitmapItem;
import app.ui.listeners2.DocState;
import app.ui.listeners2.ErrorItem;

public final class DocsOpenAdapter extends PagingDataAdapter<DocumentItem, RecyclerView.ViewHolder> {
    public static final DocumentAlbumPhotoDiffCallback DIFF_CALLBACK = new DocumentAlbumPhotoDiffCallback(1);
    public final LifecycleOwner lifecycleOwner;
    public final Function1<? super Boolean, Unit> onScaleListener;
    public final ImageViewTouch.OnImageViewTouchSingleTapListener onViewTapListener;
    /**
     * Full-size download job started on bind, keyed by document id. A stored null (no lifecycle
     * owner) still counts as present, so no second download starts for that id until detach clears
     * the map.
     */
    public final HashMap<Long, Job> defaultJobs;
    /**
     * Current DocState per document id. An id missing from the map gets a fresh LoadingItem on its
     * next bind.
     */
    public final HashMap<Long, DocState> loadStates;
    /**
     * Last bound position per id, kept alongside its inverse in idsByPosition. Both are filled on
     * bind and cleared on detach.
     */
    public final HashMap<Long, Integer> positions;
    public final HashMap<Integer, Long> idsByPosition;
    /**
     * Distinct ids in bind order, oldest first, capped at five. The first entry is the one whose
     * load state is dropped next.
     */
    public final LinkedList<Long> recentIds;
    /**
     * fullJobs and previewJobs hold the bitmap jobs by size, one entry per id, overwritten by each
     * new launch.
     */
    public final HashMap<Long, Job> fullJobs;
    public final HashMap<Long, Job> previewJobs;

    public DocsOpenAdapter(LifecycleOwner lifecycleOwner, ImageViewTouch.OnImageViewTouchSingleTapListener onViewTapListener, Function1<? super Boolean, Unit> onScaleListener) {
        // The shared DIFF_CALLBACK lets the paging adapter compare old and new items when pages
        // change.
        super((androidx.recyclerview.widget.DiffUtil.ItemCallback) DIFF_CALLBACK);
        this.lifecycleOwner = lifecycleOwner;
        this.onViewTapListener = onViewTapListener;
        this.onScaleListener = onScaleListener;
        this.defaultJobs = new HashMap<>();
        this.loadStates = new HashMap<>();
        this.positions = new HashMap<>();
        this.idsByPosition = new HashMap<>();
        this.recentIds = new LinkedList<>();
        this.fullJobs = new HashMap<>();
        this.previewJobs = new HashMap<>();
    }

    /**
     * Starts a bitmap job for one item and size unless one is already running. A FULL request is
     * skipped while a FULL job for the id is active. Any request, FULL included, is skipped while
     * a preview job for the id is active. A finished, cancelled or null job doesn't block, so the
     * next call relaunches. The job runs buildBitmapAndNotifyJob on the Default dispatcher in the
     * owner's lifecycle scope; with no owner a null job is stored.
     */
    public final void loadBitmap(DocumentItem documentItem, DocumentSize documentSize) {
        Job job;
        Job job2;
        if (documentSize == DocumentSize.FULL && this.fullJobs.containsKey(documentItem.getId()) && (job2 = (Job) this.fullJobs.get(documentItem.getId())) != null && job2.isActive()) {
            return;
        }
        if (this.previewJobs.containsKey(documentItem.getId()) && (job = (Job) this.previewJobs.get(documentItem.getId())) != null && job.isActive()) {
            return;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Job launchedJob = lifecycleOwner != null ? BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DocsOpenAdapterBuildBitmapJobKt.buildBitmapAndNotifyJob((CoroutineScope) scope, documentSize, this, documentItem, (Continuation) continuation)) : null;
        // Every size other than FULL is tracked in previewJobs, so all preview sizes share one
        // slot per id.
        if (documentSize == DocumentSize.FULL) {
            this.fullJobs.put(documentItem.getId(), launchedJob);
        } else {
            this.previewJobs.put(documentItem.getId(), launchedJob);
        }
    }

    /**
     * Type 2 marks a PDF and inflates the preview layout. Type 1 covers every other item,
     * including a null placeholder from the pager.
     */
    @Override
    public final int getItemViewType(int position) {
        DocumentItem documentItem = (DocumentItem) getItem(position);
        return (documentItem == null || !isPdf(documentItem)) ? 1 : 2;
    }

    /**
     * Updates bookkeeping and starts loads for the item, then sets view visibility from its
     * DocState. The state read here is whatever the jobs have stored so far, so a later rebind
     * shows newer results.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        DocumentItem documentItem = (DocumentItem) getItem(position);
        // Both maps are overwritten on each bind, so a position reused by another item now maps to
        // that item's id.
        this.positions.put(Long.valueOf(documentItem.getId()), Integer.valueOf(position));
        this.idsByPosition.put(Integer.valueOf(position), Long.valueOf(documentItem.getId()));
        if (!this.loadStates.containsKey(Long.valueOf(documentItem.getId()))) {
            this.loadStates.put(Long.valueOf(documentItem.getId()), new LoadingItem());
        }
        // The full-size download starts at most once per id between detaches, and only while FULL
        // isn't cached yet.
        if (!documentItem.getCachedDocumentSizes().contains(DocumentSize.FULL) && !this.defaultJobs.containsKey(documentItem.getId())) {
            this.defaultJobs.put(documentItem.getId(), this.lifecycleOwner != null ? BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DocsOpenAdapterOnBindJobKt.downloadFullSizeOnBind(this, documentItem, (Continuation) continuation)) : null);
        }
        // The middle preview is built only while the item still holds a LoadingItem, so it never
        // replaces a bitmap already stored.
        if (documentItem.getCachedDocumentSizes().contains(DocumentSize.MIDDLE_PREVIEW) && (this.loadStates.get(Long.valueOf(documentItem.getId())) instanceof LoadingItem)) {
            loadBitmap(documentItem, DocumentSize.MIDDLE_PREVIEW);
        }
        // A cached full size is built while the state is LoadingItem or BitmapItem. Once a
        // NamedBitmapItem is stored, rebinding starts no further full-size job.
        if (documentItem.getCachedDocumentSizes().contains(DocumentSize.FULL) && ((this.loadStates.get(Long.valueOf(documentItem.getId())) instanceof LoadingItem) || (this.loadStates.get(Long.valueOf(documentItem.getId())) instanceof BitmapItem))) {
            loadBitmap(documentItem, DocumentSize.FULL);
        }
        // Load states are kept only for the five most recently bound documents.
        if (!this.recentIds.contains(documentItem.getId())) {
            this.recentIds.add(Long.valueOf(documentItem.getId()));
        }
        // At most one id is added per bind, so removing one keeps the list at five. Example:
        // binding ids 1 to 6 in turn drops id 1 and its state. Binding 1 again gives it a fresh
        // LoadingItem and can start new bitmap jobs.
        if (this.recentIds.size() > 5) {
            Long oldestId = (Long) this.recentIds.removeFirst();
            if (this.loadStates.containsKey(oldestId)) {
                this.loadStates.remove(oldestId);
            }
        }
        // For images, a NamedBitmapItem is shown zoomable with the spinner hidden. A BitmapItem is
        // shown with the spinner still visible and zoom and double tap off. An ErrorItem, or a
        // NamedBitmapItem without a bitmap, shows the label instead.
        if (baseViewHolder instanceof PlaceholderViewHolder) {
            PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) baseViewHolder;
            DocState docState = (DocState) this.loadStates.get(documentItem.getId());
            TypedContainerBinding binding = placeholderViewHolder.binding;
            UiExtensionsKt.setVisible(binding.label, false);
            ImageViewTouch imageViewTouch = (ImageViewTouch) binding.content;
            imageViewTouch.setSingleTapListener(this.onViewTapListener);
            // Removes any drawable-changed listener left on this recycled view by an earlier bind.
            imageViewTouch.setOnDrawableChangedListener(null);
            if (docState instanceof NamedBitmapItem) {
                Bitmap bitmap = ((NamedBitmapItem) docState).bitmap;
                if (bitmap != null) {
                    UiExtensionsKt.setVisible((ProgressBar) binding.extra, false);
                    UiExtensionsKt.setVisible(imageViewTouch, true);
                    imageViewTouch.setScaleEnabled(true);
                    imageViewTouch.setDoubleTapEnabled(true);
                    // Narrow bitmaps are scaled up to the screen width.
                    if (bitmap.getWidth() < AppUtils.getScreenWidth()) {
                        int screenWidth = AppUtils.getScreenWidth();
                        // The height keeps the aspect ratio: a 540 by 960 bitmap on a 1080-wide
                        // screen becomes 1080 by 960 * 1080 / 540 = 1920. Bitmaps at least as wide
                        // as the screen are shown unscaled.
                        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) (bitmap.getHeight() * screenWidth) / bitmap.getWidth()), false);
                    }
                    imageViewTouch.setImageBitmap(bitmap);
                } else {
                    // A NamedBitmapItem with a null bitmap is shown the same way as an ErrorItem.
                    UiExtensionsKt.setVisible((ProgressBar) binding.extra, false);
                    UiExtensionsKt.setVisible(binding.label, true);
                    UiExtensionsKt.setVisible((ImageViewTouch) binding.content, false);
                }
            } else if (docState instanceof BitmapItem) {
                Bitmap bitmap = ((BitmapItem) docState).bitmap;
                if (bitmap != null) {
                    UiExtensionsKt.setVisible((ProgressBar) binding.extra, true);
                    UiExtensionsKt.setVisible(imageViewTouch, true);
                    imageViewTouch.setScaleEnabled(false);
                    imageViewTouch.setDoubleTapEnabled(false);
                    if (bitmap.getWidth() < AppUtils.getScreenWidth()) {
                        int screenWidth = AppUtils.getScreenWidth();
                        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) (bitmap.getHeight() * screenWidth) / bitmap.getWidth()), false);
                    }
                    imageViewTouch.setImageBitmap(bitmap);
                }
            } else if (docState instanceof ErrorItem) {
                UiExtensionsKt.setVisible((ProgressBar) binding.extra, false);
                UiExtensionsKt.setVisible(binding.label, true);
                UiExtensionsKt.setVisible((ImageViewTouch) binding.content, false);
            } else if (docState instanceof LoadingItem) {
                UiExtensionsKt.setVisible((ProgressBar) binding.extra, true);
                UiExtensionsKt.setVisible(imageViewTouch, false);
            }
        } else if (baseViewHolder instanceof PreviewViewHolder) {
            // For PDFs, the NamedBitmapItem's name is opened as a file path and rendered by a new
            // PdfEngine and PdfPageAdapter on every bind.
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) baseViewHolder;
            DocState docState = (DocState) this.loadStates.get(documentItem.getId());
            previewViewHolder.clickHandler = this.onScaleListener;
            previewViewHolder.binder = this.onViewTapListener;
            previewViewHolder.lifecycleOwner = this.lifecycleOwner;
            MultiTypeBinding binding = previewViewHolder.binding;
            UiExtensionsKt.setVisible((AppCompatTextView) binding.titleView, false);
            if (docState instanceof NamedBitmapItem) {
                UiExtensionsKt.setVisible((ProgressBar) binding.contentView, false);
                File file = new File(((NamedBitmapItem) docState).name);
                PdfEngine pdfLoader = new PdfEngine(file, LifecycleOwnerKt.getLifecycleScope(previewViewHolder.lifecycleOwner));
                PdfPageAdapter pdfPagesAdapter = new PdfPageAdapter(pdfLoader);
                ZoomableRecyclerView zoomableRecyclerView = (ZoomableRecyclerView) binding.iconView;
                zoomableRecyclerView.setAdapter(pdfPagesAdapter);
                UiExtensionsKt.setVisible(zoomableRecyclerView, true);
                // The view tags hold the engine and scroll listener from this holder's last bind.
                // The old error observers and scroll listener are removed before new ones are
                // added, so a recycled holder doesn't keep stacking them.
                Object previousLoader = zoomableRecyclerView.getTag(R.id.recycler);
                if (previousLoader instanceof PdfEngine) {
                    ((PdfEngine) previousLoader).errors.removeObservers(previewViewHolder.lifecycleOwner);
                }
                Object previousListener = zoomableRecyclerView.getTag(R.id.icon_view);
                if (previousListener instanceof PdfPageListener) {
                    zoomableRecyclerView.removeOnScrollListener((PdfPageListener) previousListener);
                }
                DocsPdfErrorHandler errorHandler = new DocsPdfErrorHandler(previewViewHolder);
                // Errors are observed with the holder's lifecycle owner and passed to
                // DocsPdfErrorHandler.
                pdfLoader.errors.observe(previewViewHolder.lifecycleOwner, (Observer<Throwable>) error -> errorHandler.invoke(error));
                PdfPageListener pageListener = new PdfPageListener(pdfPagesAdapter);
                zoomableRecyclerView.addOnScrollListener(pageListener);
                zoomableRecyclerView.setTag(R.id.recycler, pdfLoader);
                zoomableRecyclerView.setTag(R.id.icon_view, pageListener);
                zoomableRecyclerView.setOnSingleTap(new DocsPdfRetryAction(previewViewHolder));
                zoomableRecyclerView.setOnScale(new DocsPdfClickAction(previewViewHolder));
                zoomableRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(((FrameLayout) binding.container).getContext(), 1));
                UiExtensionsKt.setVisible((AppCompatImageView) binding.payload, false);
                UiExtensionsKt.setVisible((AppCompatTextView) binding.titleView, false);
            } else if (docState instanceof ErrorItem) {
                UiExtensionsKt.setVisible((ProgressBar) binding.contentView, false);
                UiExtensionsKt.setVisible((AppCompatTextView) binding.titleView, true);
                UiExtensionsKt.setVisible((AppCompatImageView) binding.payload, false);
            } else if (docState instanceof LoadingItem) {
                UiExtensionsKt.setVisible((ProgressBar) binding.contentView, true);
                UiExtensionsKt.setVisible((AppCompatTextView) binding.titleView, false);
            } else if (docState instanceof BitmapItem) {
                // A BitmapItem in a PDF row shows the bitmap in the image view with the spinner
                // visible. A null bitmap leaves the views as they were.
                Bitmap bitmap = ((BitmapItem) docState).bitmap;
                if (bitmap != null) {
                    UiExtensionsKt.setVisible((ProgressBar) binding.contentView, true);
                    AppCompatImageView iconView = (AppCompatImageView) binding.payload;
                    UiExtensionsKt.setVisible(iconView, true);
                    UiExtensionsKt.setVisible((AppCompatTextView) binding.titleView, false);
                    if (bitmap.getWidth() < AppUtils.getScreenWidth()) {
                        int screenWidth = AppUtils.getScreenWidth();
                        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) ((float) (bitmap.getHeight() * screenWidth) / bitmap.getWidth()), false);
                    }
                    iconView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Finds each layout's views by id by hand. missingId tracks the id being looked up, so the
     * exception names the first required view not found. Any view type other than 2 gets the image
     * layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        if (viewType == 2) {
            View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.docs_open_preview_item, recyclerView, false);
            int missingId = R.id.content_view;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.title_view);
            if (appCompatTextView != null) {
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(itemView, R.id.content_view);
                if (progressBar != null) {
                    missingId = R.id.icon_view;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.icon_view);
                    if (appCompatImageView != null) {
                        missingId = R.id.recycler;
                        ZoomableRecyclerView zoomableRecyclerView = (ZoomableRecyclerView) ViewBindings.findChildViewById(itemView, R.id.recycler);
                        if (zoomableRecyclerView != null) {
                            FrameLayout frameLayout = (FrameLayout) itemView;
                            return new PreviewViewHolder(new MultiTypeBinding(frameLayout, appCompatTextView, progressBar, appCompatImageView, zoomableRecyclerView));
                        }
                    }
                }
            } else {
                missingId = R.id.title_view;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
        View placeholderView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.docs_open_placeholder_item, recyclerView, false);
        int placeholderMissingId = R.id.content_view;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(placeholderView, R.id.title_view);
        if (appCompatTextView2 != null) {
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(placeholderView, R.id.content_view);
            if (progressBar2 != null) {
                placeholderMissingId = R.id.large_image_view;
                ImageViewTouch imageViewTouch = (ImageViewTouch) ViewBindings.findChildViewById(placeholderView, R.id.large_image_view);
                if (imageViewTouch != null) {
                    FrameLayout frameLayout2 = (FrameLayout) placeholderView;
                    return new PlaceholderViewHolder(new TypedContainerBinding(frameLayout2, appCompatTextView2, progressBar2, imageViewTouch, 3));
                }
            }
        } else {
            placeholderMissingId = R.id.title_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(placeholderView.getResources().getResourceName(placeholderMissingId)));
    }

    /**
     * Cancels every tracked job and empties the job and position maps. loadStates and recentIds
     * are kept, so states built earlier are reused if the adapter is attached again. The cleared
     * defaultJobs lets the full-size download start again on the next bind.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (Map.Entry entry : this.defaultJobs.entrySet()) {
            Job job = (Job) entry.getValue();
            if (job != null) {
                job.cancel(null);
            }
        }
        for (Map.Entry entry2 : this.fullJobs.entrySet()) {
            Job job2 = (Job) entry2.getValue();
            if (job2 != null) {
                job2.cancel(null);
            }
        }
        for (Map.Entry entry3 : this.previewJobs.entrySet()) {
            Job job3 = (Job) entry3.getValue();
            if (job3 != null) {
                job3.cancel(null);
            }
        }
        this.defaultJobs.clear();
        this.fullJobs.clear();
        this.previewJobs.clear();
        this.positions.clear();
        this.idsByPosition.clear();
    }

    /**
     * The item at position; like a bind, reading it asks the pager to load the pages around it.
     */
    public final DocumentItem loadItem(int position) {
        return getItem(position);
    }

    /**
     * True only when the item, its backend meta and its mime type are all non-null and the mime
     * type equals application/pdf exactly. Any other case or added parameters give false.
     */
    public static boolean isPdf(DocumentItem item) {
        DocumentBackendMeta documentBackendMeta;
        String mimeType;
        return (item == null || (documentBackendMeta = item.getDocumentBackendMeta()) == null || (mimeType = documentBackendMeta.getMimeType()) == null || !mimeType.equals("application/pdf")) ? false : true;
    }
}

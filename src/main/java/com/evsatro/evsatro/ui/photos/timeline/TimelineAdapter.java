/*
 * Feeds a paged photo timeline into a RecyclerView with three row kinds, chosen from each
 * PhotoItem's id: a horizontally scrolling flashbacks strip (view type 3), month section headers
 * (type 1) and square photo tiles (type 2). The caller sets the sizes and the interaction
 * controller before binding. Photo holders receive them on each bind, and header holders read the
 * controller to show and tick their checkboxes. Header positions are recorded as headers bind, so
 * refreshHeaders can redraw every header checkbox later. The flashbacks row owns a nested
 * RecyclerView whose adapter is created lazily, and its binding is kept so setFlashbacksVisible
 * can collapse or restore the row.
 */
package com.evsatro.evsatro.ui.photos.timeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.binding.SquareItemBinding;
import app.binding.TextRowBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.photos.ui.FlashbacksAdapter;
import app.photos.ui.FlashbacksHost;
import app.photos.ui.PlaceholderHolder;
import app.photos.ui.SectionHeaderHolder;
import app.photos.ui.SpacingItemDecoration;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper;
import com.evsatro.evsatro.ui.view.NestedScrollableLayout;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

import app.ui.callback.DocumentAlbumPhotoDiffCallback;
import app.ui.events.MultiActionClickListener;

import selection.SelectionHolder;

public final class TimelineAdapter extends PagingDataAdapter<PhotoItem, RecyclerView.ViewHolder> implements SelectionHolder, FlashbacksHost {
    /**
     * Shared by all instances and resolved only when a flashbacks row is first created; the start
     * value is also used as the end padding.
     */
    public static final kotlin.Lazy flashbacksPaddingStart;
    public static final kotlin.Lazy flashbacksPaddingTop;
    public static final kotlin.Lazy flashbacksPaddingBottom;
    public static final kotlin.Lazy flashbacksPaddingInner;
    public static final DocumentAlbumPhotoDiffCallback diffCallback;
    /**
     * Passed to every PhotoViewHolder.bind; uploadIconSize is also used by the payload-only
     * rebind.
     */
    public int itemSize;
    public int uploadIconSize;
    /**
     * May be null, in which case header checkboxes are hidden and left unticked.
     */
    public ItemInteractionController interactionController;
    public kotlin.jvm.functions.Function1 callback;
    /** Told which photo's section header was tapped. */
    public Function1<PhotoItem, Unit> headerClickListener;
    public String label = "";
    public final kotlin.Lazy flashbacksAdapter;
    /**
     * Positions of bound section headers; entries are added on header binds and are the positions
     * refreshHeaders notifies.
     */
    public final Set headerPositions;
    /**
     * Null until a flashbacks holder is created; each new flashbacks holder replaces it.
     */
    public TextRowBinding flashbacksBinding;

    public TimelineAdapter() {
        super((DiffUtil.ItemCallback) diffCallback);
        flashbacksAdapter = kotlin.LazyKt.lazy(FlashbacksAdapterInitializerKt.getFlashbacksAdapterInitializer());
        // Position 0 is recorded from the start, so refreshHeaders notifies it even before any
        // header has been bound.
        Integer[] integers = {0};
        LinkedHashSet set = new LinkedHashSet<>(1);
        set.add(integers[0]);
        headerPositions = set;
    }

    /**
     * Takes only the first list emitted by sectionObservable and hands it to
     * HeaderSelectionHandler together with checked and view. An error, or completion with no
     * emission (which firstOrError turns into an error), goes to HeaderSelectionErrorHandler with
     * item. The caller owns the returned Disposable.
     */
    public final Disposable checkHeaderSelection(Observable<List<PhotoItem>> sectionObservable, StickyRecyclerView view, PhotoItem item, boolean checked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sectionObservable, "sectionObservable");
        Function1<? super List<PhotoItem>, Unit> onSection = new HeaderSelectionHandler(this, checked, view);
        Function1<Throwable, Unit> onError = new HeaderSelectionErrorHandler(item);
        return sectionObservable.firstOrError().subscribe(onSection::invoke, onError::invoke);
    }

    public final FlashbacksAdapter getFlashbacksAdapter() {
        return (FlashbacksAdapter) flashbacksAdapter.getValue();
    }

    /**
     * Checks against the underlying count rather than the overridden getItemCount, so the
     * flashbacks row stays reachable while getItemCount reports 0. Paging's getItem can also
     * return null for a placeholder that has not loaded yet.
     */
    public final PhotoItem getPhotoItem(int position) {
        if (super.getItemCount() > position) {
            return getItem(position);
        }
        return null;
    }

    // The flashbacks row is the item with id -2 at the top of the list.
    public final boolean isFlashbacksItem(int position) {
        // An id of -2 at any other position does not count as the flashbacks row.
        if (position == 0) {
            PhotoItem item = getPhotoItem(position);
            if (item != null) {
                if (item.getId() == -2L) {
                    return true;
                }
            }
        }
        return false;
    }

    // Section headers carry negative ids.
    public final boolean isHeaderItem(int position) {
        PhotoItem item = getPhotoItem(position);
        boolean result = false;
        if (item != null) {
            // The flashbacks id -2 also passes this test, which is why getItemViewType checks for
            // flashbacks first.
            if (item.getId() < 0L) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Does nothing before the flashbacks holder exists.
     */
    public final void setFlashbacksVisible(boolean visible) {
        TextRowBinding binding = flashbacksBinding;
        if (binding != null) {
            View container = binding.container;
            if (container != null) {
                UiExtensionsKt.setVisible(container, visible);
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // Visible uses WRAP_CONTENT height (-2) and MATCH_PARENT width (-1); hidden uses 0
                // by 0, so the row takes no space instead of leaving a blank gap.
                layoutParams.height = visible ? -2 : 0;
                layoutParams.width = visible ? -1 : 0;
                container.setLayoutParams(layoutParams);
            }
        }
    }

    public final void refreshHeaders() {
        for (Number position : (Set<Number>) headerPositions) {
            // A change with no payload arrives at the payload overload with an empty list, so it
            // falls through to a full bind that re-evaluates checkbox visibility and ticks.
            notifyItemChanged(position.intValue());
        }
    }

    // A list holding only the flashbacks row is shown as empty.
    @Override
    public final int getItemCount() {
        // For example, a snapshot holding only [flashbacks] reports 0, while a snapshot of
        // [flashbacks, header, photo] reports 3.
        if (super.getItemCount() == 1 && isFlashbacksItem(0)) {
            return 0;
        }
        return super.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, ids [-2, -5, 17] at positions 0, 1 and 2 give types 3, 1 and 2; -2 at
        // position 1 would give 1.
        return isFlashbacksItem(position) ? 3 : isHeaderItem(position) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item may be null for an unloaded position; PhotoViewHolder.bind receives it as is.
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).bind(getPhotoItem(position), interactionController, itemSize, uploadIconSize);
        } else if (holder instanceof SectionHeaderHolder) {
            SectionHeaderHolder header = (SectionHeaderHolder) holder;
            PhotoItem item = getPhotoItem(position);
            ItemInteractionController interaction = interactionController;
            CompoundButton checkBox = ((SectionHeaderHolder) header).checkBox;
            boolean checked = false;
            if (checkBox != null) {
                // The checkbox shows only in multiple-choice mode.
                UiExtensionsKt.setVisible(checkBox, interaction != null && interaction.isMultipleChoice());
            }
            if (item != null) {
                long createdAt = item.getCreatedAt();
                TextView titleView = ((SectionHeaderHolder) header).titleView;
                if (titleView != null) {
                    // The month-and-year formatter is built once with the locale current at that
                    // moment and is then reused from a shared static field; "LLLL" gives the
                    // standalone month name.
                    if (com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat == null) {
                        com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat = new SimpleDateFormat("LLLL yyyy", AppUtils.getLocale());
                    }
                    DateFormat format = com.evsatro.evsatro.ui.photos.utils.AppDates.monthYearFormat;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(format);
                    String s = format.format(new Date(createdAt));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "format(...)");
                    titleView.setText(s);
                }
            }
            if (checkBox != null) {
                if (interaction != null) {
                    // A header's tick is keyed by the header's own negative id in the controller's
                    // selected ids; with no item the lookup uses null.
                    Long id = item != null ? Long.valueOf(item.getId()) : null;
                    if (interaction.selectedIds.contains(id)) {
                        checked = true;
                    }
                }
                // Set on every bind so a recycled holder does not keep the previous header's tick.
                checkBox.setChecked(checked);
            }
            Integer integer = position;
            headerPositions.add(integer);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        // Only the first payload is examined. On a photo holder, a first payload of TRUE refreshes
        // just the play icon (shown when the item is a favorite) and the upload state; any other
        // first payload does nothing. Empty payloads, or a holder that is not a photo holder, get
        // a full bind.
        if (!list.isEmpty() && holder instanceof PhotoViewHolder) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(list.get(0), Boolean.TRUE)) {
                PhotoViewHolder photo = (PhotoViewHolder) holder;
                PhotoItem item = getPhotoItem(position);
                int h = this.uploadIconSize;
                if (item != null) {
                    boolean favorite = item.isFavorite();
                    UiExtensionsKt.setVisible(photo.binding.playIcon, favorite);
                    photo.updateUploadState(item.getUploadState(), h);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Type 1 builds a header, type 3 builds the flashbacks row, and every other type builds a
        // photo tile.
        if (viewType != 1) {
            if (viewType != 3) {
                SquareItemBinding binding = SquareItemBinding.inflate(inflater, (RecyclerView) parent);
                TimelineAdapter listeners = this;
                Function1<Integer, Unit> clickHandler = new ItemClickHandler(listeners);
                Function1<Integer, Boolean> selectHandler = new ItemLongClickHandler(listeners);
                holder = new PhotoViewHolder(binding, clickHandler, selectHandler);
            } else {
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                // Inflated without a parent.
                View view = inflater2.inflate(2131558804, null, false);
                View findViewById = view.findViewById(2131362496);
                // Fails at once with an exception that names the missing view, rather than failing
                // later.
                if (findViewById == null) {
                    String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362496));
                    throw new NullPointerException(s);
                }
                RecyclerView recyclerView = (RecyclerView) findViewById;
                NestedScrollableLayout layout = (NestedScrollableLayout) view;
                flashbacksBinding = new TextRowBinding(4, recyclerView, layout);
                // The nested list scrolls horizontally (orientation 0), keeps one touch stream and
                // has a fixed size.
                recyclerView.setMotionEventSplittingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(parent.getContext(), 0));
                recyclerView.setHasFixedSize(true);
                int innerPadding = ((Number) flashbacksPaddingInner.getValue()).intValue();
                kotlin.Lazy paddingStart = flashbacksPaddingStart;
                int startPadding = ((Number) paddingStart.getValue()).intValue();
                int topPadding = ((Number) flashbacksPaddingTop.getValue()).intValue();
                int bottomPadding = ((Number) flashbacksPaddingBottom.getValue()).intValue();
                // The end padding reuses the start padding, so the strip is inset equally on both
                // sides.
                int endPadding = ((Number) paddingStart.getValue()).intValue();
                recyclerView.addItemDecoration(new SpacingItemDecoration(innerPadding, startPadding, topPadding, endPadding, bottomPadding));
                // The lazy value means every flashbacks row shares the same adapter instance.
                recyclerView.setAdapter(getFlashbacksAdapter());
                TextRowBinding flashbacks = flashbacksBinding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(flashbacks);
                NestedScrollableLayout root = (NestedScrollableLayout) flashbacks.container;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                holder = new PlaceholderHolder(root);
            }
        } else {
            View inflate = inflater.inflate(2131558805, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            TimelineAdapter dateListener = this;
            Function1<Integer, Unit> headerClickHandler = new HeaderClickHandler(dateListener);
            SectionHeaderHolder header = new SectionHeaderHolder(inflate);
            holder = header;
            header.titleView = (TextView) inflate.findViewById(2131363424);
            header.checkBox = (AppCompatCheckBox) inflate.findViewById(2131362653);
            // The whole header view is clickable, and clicks go through HeaderClickHandler to this
            // adapter.
            inflate.setOnClickListener(new MultiActionClickListener(holder, 14, headerClickHandler));
        }
        return holder;
    }

    static {
        flashbacksPaddingStart = kotlin.LazyKt.lazy(FlashbacksPaddingStartInitializerKt.getFlashbacksPaddingStartInitializer());
        flashbacksPaddingTop = kotlin.LazyKt.lazy(FlashbacksPaddingTopInitializerKt.getFlashbacksPaddingTopInitializer());
        flashbacksPaddingBottom = kotlin.LazyKt.lazy(FlashbacksPaddingBottomInitializerKt.getFlashbacksPaddingBottomInitializer());
        flashbacksPaddingInner = kotlin.LazyKt.lazy(FlashbacksPaddingInnerInitializerKt.getFlashbacksPaddingInnerInitializer());
        // One diff callback serves every instance.
        diffCallback = new DocumentAlbumPhotoDiffCallback(10);
    }
}

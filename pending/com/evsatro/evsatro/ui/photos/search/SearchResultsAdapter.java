/*
 * Builds a search results list from sections, each a SearchResultsDataItem whose type picks its
 * view holder, and keeps them in dataItems. setDataItem gathers sections but shows none until the
 * number of distinct types matches a count it derives from the current timeline state and the
 * suggestion list. Once that count is reached it sorts the sections, hands each to its child
 * adapter and refreshes. The three count setters record albums, persons and places totals and,
 * once hasAllData agrees, run checkOnAlbumsReady, which can append the held timeline section and
 * reports a State through onStateChanged. Most methods read the fragment's root view model, so
 * fragment must be set before they run.
 */
package com.evsatro.evsatro.ui.photos.search;

import E3.F0_2;
import E3.h0_2;

import H9.r_2;

import W7.t_2;

import app.binding.LinearRecyclerBinding;
import app.binding.MultiTypeBinding;
import app.binding.PhotoItemBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;

import com.evsatro.evsatro.ui.OperationsBaseFragment;
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.albums.AlbumsAdapter;
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.photos.timeline.TimelineAdapter;
import com.evsatro.evsatro.ui.photos.utils.PhotoUtils;
import com.evsatro.evsatro.ui.photos.utils.State;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.NestedScrollableLayout;
import com.evsatro.sdk.photos.features.search.data.Suggestion;

import app.albums.ui.AlbumsPagingAdapter;

import ea.w0_2;

import app.albums.list.AlbumItemAdapter;

import helpers.BundleHelper;

import itemtypes.ItemTypeNames;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import searchresults.AdapterCallback;
import app.photos.search.AlbumsData;
import app.photos.search.DeletedTimeline;
import app.photos.search.SearchByTypeTimeline;
import app.photos.search.SearchResultsDataItem;
import app.photos.search.SearchTimeline;
import app.photos.search.SearchTimelineAlbums;
import searchresults.SearchTimelineState;

import oc.w_2;

import app.support2.ScrollInfo;

import sorting.DataItemComparator;

public final class SearchResultsAdapter extends h0_2 {
    /**
     * Used by getTotalCount as the value for a null personsCount.
     */
    public static final int ZERO_VALUE;
    /**
     * Latest type-3 item passed to setDataItem, kept so that checkOnAlbumsReady can append it to
     * dataItems later.
     */
    public SearchResultsDataItem pendingTimelineItem;
    /**
     * The three counts stay null until their setter receives a value; getTotalCount reads null as
     * 0, and hasAllData reads a null albums or persons count as not ready.
     */
    public Integer albumsCount;
    public Integer personsCount;
    public Integer placesCount;
    /**
     * Set once the first full batch has been shown; after that, replacing an existing section in
     * setDataItem sends it straight to its child adapter.
     */
    public boolean initialDataLoaded;
    public SearchFragment fragment;
    /**
     * Taken from the albumsData of the latest non-timeline item, or null if it had none;
     * checkOnAlbumsReady calls it with getTotalCount(), and a true result ends that method early.
     */
    public ac.c_2 albumsReadyCheck;
    public GridLayoutManager layoutManager;
    public StickyRecyclerView timelineRecycler;
    public RecyclerView recyclerView;
    public ItemInteractionController timelineController;
    public ItemInteractionController albumsController;
    public float yearsScale;
    /**
     * Both timeline fields are set when a type-3 item arrives: the count from timelineAdapter.c()
     * and the offset reset to 0.
     */
    public int timelineItemCount;
    public int timelineScrollOffset;
    public List suggestions;
    public boolean loadingFlag;
    public qb.b_2 pendingState;
    public qb.b_2 lastState;
    /**
     * While this is true in the albums timeline state, checkOnAlbumsReady reports NOT_EMPTY.
     */
    public boolean timelineReady;
    public boolean hasPendingTimeline;
    /**
     * While false in the albums timeline state, checkOnAlbumsReady appends pendingTimelineItem.
     */
    public boolean itemsLoaded;
    /**
     * Called by checkOnAlbumsReady with a State value.
     */
    public final ac.c_2 onStateChanged;
    public final ac.c_2 onItemsReady;
    public final kotlinx.coroutines.sync.b_2 mutex;
    public final Pb.c_2 calendar;
    public final Pb.c_2 yearsInfo;
    public final Pb.c_2 yearItemHeight;
    public final Pb.c_2 yearsLayoutTopMargin;
    /**
     * Sections in display order; setDataItem replaces an entry of the same type instead of adding
     * a second one.
     */
    public final ArrayList dataItems;
    public final TimelineAdapter timelineAdapter;
    public final AlbumsAdapter albumsAdapter;
    public final AlbumItemAdapter timelineConcat;
    public final AlbumsPagingAdapter albumsConcat;

    static {
        ZERO_VALUE = 0;
    }

    /**
     * Builds the child adapters up front. The timeline and albums adapters get the
     * PREVENT_WHEN_EMPTY restoration policy, and the two item adapters each get an
     * ItemInteractionController that starts disabled.
     */
    public SearchResultsAdapter(ac.c_2 onStateChanged, ac.c_2 onItemsReady) {
        this.onStateChanged = onStateChanged;
        this.onItemsReady = onItemsReady;
        mutex = vc.b_2.a();
        calendar = kotlin.a_2.c(SearchResultsAdapter$calendar$2.INSTANCE);
        yearsInfo = kotlin.a_2.c(SearchResultsAdapter$yearsInfo$2.INSTANCE);
        yearItemHeight = kotlin.a_2.c(SearchResultsAdapter$yearItemHeight$2.INSTANCE);
        yearsLayoutTopMargin = kotlin.a_2.c(SearchResultsAdapter$yearsLayoutTopMargin$2.INSTANCE);
        dataItems = new ArrayList<>();
        TimelineAdapter newTimelineAdapter = new TimelineAdapter();
        StateRestorationPolicy policy = StateRestorationPolicy.PREVENT_WHEN_EMPTY;
        newTimelineAdapter.v(policy);
        timelineAdapter = newTimelineAdapter;
        AlbumsAdapter newAlbumsAdapter = new AlbumsAdapter();
        newAlbumsAdapter.v(policy);
        // Item spacing is 2 dp, converted to pixels by PhotoUtils.dpToPx.
        newAlbumsAdapter.itemSpacing = PhotoUtils.dpToPx(2);
        albumsAdapter = newAlbumsAdapter;
        AlbumItemAdapter albumItemAdapter = new AlbumItemAdapter();
        // The AdapterCallback for this controller carries 0; the paging adapter's callback at the
        // next controller carries 1.
        ItemInteractionController controller = new ItemInteractionController(new AdapterCallback(this, 0),
                albumItemAdapter, false, false, 8);
        controller.enabled = false;
        albumItemAdapter.controller = controller;
        timelineConcat = albumItemAdapter;
        AlbumsPagingAdapter albumsPagingAdapter = new AlbumsPagingAdapter();
        ItemInteractionController pagingController = new ItemInteractionController(new AdapterCallback(this, 1),
                albumsPagingAdapter, false, false, 8);
        pagingController.enabled = false;
        albumsPagingAdapter.controller = pagingController;
        albumsConcat = albumsPagingAdapter;
    }

    /**
     * Saves the first visible position, from R0, and that view's top edge, or 0 when q finds no
     * view, as a ScrollInfo. It logs the value every time but stores it on the nav activity view
     * model only when the position is not negative. Nothing happens while layoutManager is null.
     */
    public final void saveScrollPosition() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager != null) {
            int firstVisiblePosition = linearLayoutManager.R0();
            View firstVisibleView = linearLayoutManager.q(firstVisiblePosition);
            int top = firstVisibleView != null ? firstVisibleView.getTop() : 0;
            ScrollInfo scrollInfo = new ScrollInfo(firstVisiblePosition, top);
            com.evsatro.evsatro.tool.AppUtils.logError("SearchResultsAdapter", "saveTimelineScrollPosition = " + scrollInfo, null);
            // A negative position is logged but not stored, so any ScrollInfo saved earlier is
            // kept.
            if (firstVisiblePosition >= 0) {
                OperationsBaseFragment operationsBaseFragment = this.fragment;
                P7.d_2.i(operationsBaseFragment);
                operationsBaseFragment.getNavActivityViewModel().scrollInfo = scrollInfo;
            }
        }
    }

    /**
     * Stores the places count. A null count, or a hasAllData() that returns false, stops before
     * checkOnAlbumsReady. hasAllData does not look at placesCount, so this call only goes on to
     * the check when the album and person conditions already hold.
     */
    public final void setPlacesCount(Integer num) {
        this.placesCount = num;
        if (num == null || !hasAllData()) {
            return;
        }
        checkOnAlbumsReady();
    }

    /**
     * Inserts, replaces or removes the section of this item's type. The first full display waits
     * until dataItems holds expectedCount distinct types.
     */
    public final void setDataItem(SearchResultsDataItem searchResultsDataItem) {
        // Number of sections expected before the list is shown at once
        int expectedCount = 0;
        PhotosOpBaseFragment photosOpBaseFragment = this.fragment;
        w_2 stateFlow;
        SearchTimelineState searchTimelineState = (photosOpBaseFragment == null || (stateFlow = photosOpBaseFragment.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow.X.getValue();
        // In the albums state or a SearchByTypeTimeline state, each suggestion type present
        // (ALBUM, PERSON, ADDRESS) adds one expected section. Each loop stops at its first match,
        // so repeated suggestions of a type count once.
        SearchTimelineAlbums searchTimelineAlbums = SearchTimelineAlbums.INSTANCE;
        boolean countSuggestions = P7.d_2.d(searchTimelineState, searchTimelineAlbums);
        if (!countSuggestions) {
            PhotosOpBaseFragment photosOpBaseFragment2 = this.fragment;
            w_2 stateFlow2;
            SearchTimelineState searchTimelineState2 = (photosOpBaseFragment2 == null || (stateFlow2 = photosOpBaseFragment2.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow2.X.getValue();
            countSuggestions = searchTimelineState2 instanceof SearchByTypeTimeline;
        }
        if (countSuggestions) {
            PhotosOpBaseFragment photosOpBaseFragment3 = this.fragment;
            P7.d_2.i(photosOpBaseFragment3);
            List list = photosOpBaseFragment3.getRootVM().suggestions;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (((Suggestion) it.next()).getType() == Suggestion.Type.ALBUM) {
                        // Set to 1 rather than incremented, which is equivalent here because the
                        // count starts at 0.
                        expectedCount = 1;
                        break;
                    }
                }
            }
            PhotosOpBaseFragment photosOpBaseFragment4 = this.fragment;
            P7.d_2.i(photosOpBaseFragment4);
            List list2 = photosOpBaseFragment4.getRootVM().suggestions;
            if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    if (((Suggestion) it2.next()).getType() == Suggestion.Type.PERSON) {
                        expectedCount++;
                        break;
                    }
                }
            }
            PhotosOpBaseFragment photosOpBaseFragment5 = this.fragment;
            P7.d_2.i(photosOpBaseFragment5);
            List list3 = photosOpBaseFragment5.getRootVM().suggestions;
            if (!(list3 instanceof Collection) || !list3.isEmpty()) {
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    if (((Suggestion) it3.next()).getType() == Suggestion.Type.ADDRESS) {
                        expectedCount++;
                        break;
                    }
                }
            }
        }
        // One more section is expected for the albums state, the plain SearchTimeline state or the
        // DeletedTimeline state. For example, the albums state with ALBUM and PERSON suggestions
        // gives 1 + 1 + 1 = 3, while a by-type state with only an ADDRESS suggestion gives 1.
        PhotosOpBaseFragment photosOpBaseFragment6 = this.fragment;
        w_2 stateFlow3;
        SearchTimelineState searchTimelineState3 = (photosOpBaseFragment6 == null || (stateFlow3 = photosOpBaseFragment6.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow3.X.getValue();
        if (!P7.d_2.d(searchTimelineState3, searchTimelineAlbums)) {
            PhotosOpBaseFragment photosOpBaseFragment7 = this.fragment;
            w_2 stateFlow4;
            SearchTimelineState searchTimelineState4 = (photosOpBaseFragment7 == null || (stateFlow4 = photosOpBaseFragment7.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow4.X.getValue();
            if (!P7.d_2.d(searchTimelineState4, SearchTimeline.INSTANCE)) {
                PhotosOpBaseFragment photosOpBaseFragment8 = this.fragment;
                w_2 stateFlow5;
                SearchTimelineState searchTimelineState5 = (photosOpBaseFragment8 == null || (stateFlow5 = photosOpBaseFragment8.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow5.X.getValue();
                if (P7.d_2.d(searchTimelineState5, DeletedTimeline.INSTANCE)) {
                    expectedCount++;
                }
            } else {
                expectedCount++;
            }
        } else {
            expectedCount++;
        }
        AlbumsData albumsData = searchResultsDataItem.albumsData;
        int type = searchResultsDataItem.type;
        // Type 3 is the timeline section: it is held as pendingTimelineItem and the timeline
        // counters are reset. Any other type replaces albumsReadyCheck with the check from its own
        // albumsData.
        if (type == 3) {
            this.pendingTimelineItem = searchResultsDataItem;
            this.timelineItemCount = this.timelineAdapter.c();
            this.timelineScrollOffset = 0;
        } else {
            this.albumsReadyCheck = albumsData != null ? albumsData.readyCheck : null;
            this.hasPendingTimeline = true;
        }
        com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "setDataItem ".concat(ItemTypeNames.nameOf(type)));
        ArrayList arrayList = this.dataItems;
        // A timeline item without timelineData, or another type without albumsData, removes the
        // first entry of that type. When such an entry exists, a.f is called with its index and 1.
        if (type == 3 && searchResultsDataItem.timelineData == null || type != 3 && albumsData == null) {
            int removeIndex = -1;
            int position = 0;
            for (Object next : arrayList) {
                if (((SearchResultsDataItem) next).type == type) {
                    removeIndex = position;
                    break;
                }
                position++;
            }
            if (removeIndex >= 0 && arrayList.remove(removeIndex) != null) {
                this.a.f(removeIndex, 1);
                com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "REMOVE ".concat(ItemTypeNames.nameOf(type)));
            }
        } else {
            // Looks for an entry of the same type. If one is found (indexBefore >= 0) it is
            // replaced in place; otherwise the item is appended.
            int indexBefore = -1;
            int position = 0;
            for (Object next : arrayList) {
                if (((SearchResultsDataItem) next).type == type) {
                    indexBefore = position;
                    break;
                }
                position++;
            }
            com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "indexBefore = " + indexBefore);
            if (indexBefore >= 0) {
                arrayList.set(indexBefore, searchResultsDataItem);
                com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "UPDATE ".concat(ItemTypeNames.nameOf(type)));
            } else {
                arrayList.add(searchResultsDataItem);
                com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "ADD ".concat(ItemTypeNames.nameOf(type)));
            }
            // The full refresh runs only when a new type brings the size to exactly expectedCount,
            // for example on the third distinct type when 3 are expected. If expectedCount is 0
            // this never happens, because the list holds at least one entry after the add.
            if (indexBefore < 0 && arrayList.size() == expectedCount) {
                this.initialDataLoaded = true;
                if (arrayList.size() > 1) {
                    // The sort happens before the child adapters are filled, so each section is
                    // bound in its sorted order.
                    Qb.m_2.c0(arrayList, new DataItemComparator(16));
                }
                // Every section, timeline included, is sent to its child adapter before the
                // timeline entry may be removed below.
                for (Object next : arrayList) {
                    setDataToChildAdapter((SearchResultsDataItem) next);
                }
                if (!arrayList.isEmpty()) {
                    boolean hasAlbumsData = false;
                    Iterator it8 = arrayList.iterator();
                    while (it8.hasNext()) {
                        if (((SearchResultsDataItem) it8.next()).albumsData != null) {
                            hasAlbumsData = true;
                            break;
                        }
                    }
                    // Albums are present, so the timeline section is dropped
                    if (hasAlbumsData) {
                        SearchResultsDataItem timelineDataItem = null;
                        for (Object next : arrayList) {
                            if (((SearchResultsDataItem) next).timelineData != null) {
                                timelineDataItem = (SearchResultsDataItem) next;
                                break;
                            }
                        }
                        if (timelineDataItem != null) {
                            com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "remove timelineDataItem");
                            // Only the first entry with timelineData is removed. The size then
                            // drops below expectedCount, so a later type-3 item counts as new and
                            // can bring this whole block back.
                            arrayList.remove(timelineDataItem);
                        }
                    }
                }
                com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "notifyDataSetChanged");
                f();
            } else if (indexBefore >= 0 && this.initialDataLoaded) {
                setDataToChildAdapter(searchResultsDataItem);
            }
        }
        com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "data.size = " + arrayList.size() + " count = " + expectedCount);
    }

    /**
     * Starts a SearchResultsAdapter$setDataToChildAdapter$1 block, carrying the item and this
     * adapter, through w0_2.x with a value that r_2.m derives from the fragment. fragment must not
     * be null here.
     */
    public final void setDataToChildAdapter(SearchResultsDataItem searchResultsDataItem) {
        SearchFragment searchFragment = this.fragment;
        P7.d_2.i(searchFragment);
        w0_2.x(r_2.m(searchFragment), null, null, new SearchResultsAdapter$setDataToChildAdapter$1(searchResultsDataItem, this, null), 3);
    }

    /**
     * Same pattern as setPlacesCount. A persons count of 0 passes the null test, but hasAllData
     * rejects it whenever a PERSON suggestion exists.
     */
    public final void setPersonsCount(Integer num) {
        this.personsCount = num;
        if (num == null || !hasAllData()) {
            return;
        }
        checkOnAlbumsReady();
    }

    /**
     * Same pattern as setPlacesCount. A 0 albums count reaches checkOnAlbumsReady only when
     * canShowEmptyState() is true or no ALBUM suggestion exists.
     */
    public final void setAlbumsCount(Integer num) {
        this.albumsCount = num;
        if (num == null || !hasAllData()) {
            return;
        }
        checkOnAlbumsReady();
    }

    @Override
    public final int c() {
        return this.dataItems.size();
    }

    @Override
    public final int e(int position) {
        return ((SearchResultsDataItem) this.dataItems.get(position)).type;
    }

    /**
     * Chooses the binding by holder class. The three album holders pass the item to their own
     * adapter; the timeline holder shows dateView only in the albums state and sizeView only in
     * the deleted state, then sends the item through its adapterState. A holder of any other class
     * is left unbound.
     */
    @Override
    public final void l(F0_2 holder, int position) {
        boolean isPlacesHolder = holder instanceof PlacesAlbumsViewHolder;
        ArrayList arrayList = this.dataItems;
        if (isPlacesHolder) {
            PlacesAlbumsViewHolder placesAlbumsViewHolder = (PlacesAlbumsViewHolder) holder;
            SearchResultsDataItem searchResultsDataItem = (SearchResultsDataItem) arrayList.get(position);
            P7.d_2.l("dataItem", searchResultsDataItem);
            placesAlbumsViewHolder.adapter.setDataItem(searchResultsDataItem);
            com.evsatro.evsatro.tool.AppUtils.logInfo("SearchResultsAdapter", "bind PlacesAlbumsVH", null);
        } else if (holder instanceof SimpleAlbumsViewHolder) {
            SimpleAlbumsViewHolder simpleAlbumsViewHolder = (SimpleAlbumsViewHolder) holder;
            SearchResultsDataItem searchResultsDataItem2 = (SearchResultsDataItem) arrayList.get(position);
            P7.d_2.l("dataItem", searchResultsDataItem2);
            simpleAlbumsViewHolder.adapter.setDataItem(searchResultsDataItem2);
            com.evsatro.evsatro.tool.AppUtils.logInfo("SearchResultsAdapter", "bind SimpleAlbumsVH", null);
        } else if (holder instanceof PersonAlbumsViewHolder) {
            PersonAlbumsViewHolder personAlbumsViewHolder = (PersonAlbumsViewHolder) holder;
            SearchResultsDataItem searchResultsDataItem3 = (SearchResultsDataItem) arrayList.get(position);
            P7.d_2.l("dataItem", searchResultsDataItem3);
            personAlbumsViewHolder.adapter.setDataItem(searchResultsDataItem3);
            com.evsatro.evsatro.tool.AppUtils.logInfo("SearchResultsAdapter", "bind PersonAlbumsVH", null);
        } else if (holder instanceof TimelineViewHolder) {
            TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
            SearchResultsDataItem searchResultsDataItem4 = (SearchResultsDataItem) arrayList.get(position);
            P7.d_2.l("dataItem", searchResultsDataItem4);
            // Goes through the holder's adapterState rather than this, so the fragment and child
            // adapter come from the adapter the holder was created with.
            SearchResultsAdapter searchResultsAdapter = timelineViewHolder.adapterState;
            PhotosOpBaseFragment photosOpBaseFragment = searchResultsAdapter.fragment;
            P7.d_2.i(photosOpBaseFragment);
            SearchTimelineState searchTimelineState = (SearchTimelineState) photosOpBaseFragment.getRootVM().timelineState.X.getValue();
            PhotoItemBinding photoItemBinding = timelineViewHolder.binding;
            UiExtensionsKt.setVisible((AppCompatTextView) photoItemBinding.dateView, P7.d_2.d(searchTimelineState, SearchTimelineAlbums.INSTANCE));
            UiExtensionsKt.setVisible((AppCompatTextView) photoItemBinding.sizeView, P7.d_2.d(searchTimelineState, DeletedTimeline.INSTANCE));
            searchResultsAdapter.setDataToChildAdapter(searchResultsDataItem4);
            com.evsatro.evsatro.tool.AppUtils.logInfo("SearchResultsAdapter", "bind TimelineVH", null);
        }
    }

    /**
     * Inflates one layout per view type: 0 for places, 1 for simple albums, 2 for persons, and any
     * other value, including the timeline type 3, for the timeline holder. Each child view is
     * looked up with t_2.K, and the first one missing raises a NullPointerException naming its
     * resource.
     */
    @Override
    public final F0_2 n(RecyclerView recyclerView, int viewType) {
        F0_2 placesAlbumsViewHolder;
        P7.d_2.l("parent", recyclerView);
        com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "onCreateViewHolder ".concat(ItemTypeNames.nameOf(viewType)));
        if (viewType == 0) {
            View inflate = BundleHelper.inflate(recyclerView, 2131558769, recyclerView, false);
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate;
            RecyclerView recyclerView2 = (RecyclerView) t_2.K(inflate, 2131363083);
            if (recyclerView2 != null) {
                // The final 1 passed to LinearRecyclerBinding here differs from the 0 used for the
                // persons holder.
                placesAlbumsViewHolder = new PlacesAlbumsViewHolder(this, new LinearRecyclerBinding(linearLayoutCompat, recyclerView2, 1));
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131363083)));
            }
        } else if (viewType == 1) {
            View inflate2 = BundleHelper.inflate(recyclerView, 2131558767, recyclerView, false);
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) inflate2;
            // missingId moves forward with each lookup, so the exception names the first view that
            // was not found.
            int missingId = 2131362671;
            NestedScrollableLayout nestedScrollableLayout = (NestedScrollableLayout) t_2.K(inflate2, 2131362671);
            if (nestedScrollableLayout != null) {
                missingId = 2131362672;
                RecyclerView recyclerView3 = (RecyclerView) t_2.K(inflate2, 2131362672);
                if (recyclerView3 != null) {
                    missingId = 2131363546;
                    RecyclerView recyclerView4 = (RecyclerView) t_2.K(inflate2, 2131363546);
                    if (recyclerView4 != null) {
                        return new SimpleAlbumsViewHolder(this, new MultiTypeBinding(linearLayoutCompat2, linearLayoutCompat2, nestedScrollableLayout, recyclerView3, recyclerView4, 6));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        } else if (viewType != 2) {
            View inflate3 = BundleHelper.inflate(recyclerView, 2131558770, recyclerView, false);
            int missingId = 2131363060;
            AppCompatTextView appCompatTextView = (AppCompatTextView) t_2.K(inflate3, 2131363060);
            if (appCompatTextView != null) {
                missingId = 2131363419;
                FrameLayout frameLayout = (FrameLayout) t_2.K(inflate3, 2131363419);
                if (frameLayout != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate3;
                    missingId = 2131363426;
                    StickyRecyclerView stickyRecyclerView = (StickyRecyclerView) t_2.K(inflate3, 2131363426);
                    if (stickyRecyclerView != null) {
                        missingId = 2131363505;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) t_2.K(inflate3, 2131363505);
                        if (appCompatTextView2 != null) {
                            missingId = 2131363584;
                            FrameLayout frameLayout2 = (FrameLayout) t_2.K(inflate3, 2131363584);
                            if (frameLayout2 != null) {
                                return new TimelineViewHolder(this, new PhotoItemBinding(constraintLayout, appCompatTextView, frameLayout, constraintLayout, stickyRecyclerView, appCompatTextView2, frameLayout2));
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(missingId)));
        } else {
            View inflate4 = BundleHelper.inflate(recyclerView, 2131558768, recyclerView, false);
            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) inflate4;
            RecyclerView recyclerView5 = (RecyclerView) t_2.K(inflate4, 2131363032);
            if (recyclerView5 != null) {
                placesAlbumsViewHolder = new PersonAlbumsViewHolder(this, new LinearRecyclerBinding(linearLayoutCompat3, recyclerView5, 0));
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(2131363032)));
            }
        }
        return placesAlbumsViewHolder;
    }

    /**
     * Adds places, persons and albums, counting each null as 0. For example, places 3, persons
     * null and albums 5 give 8.
     */
    public final int getTotalCount() {
        Integer num = this.placesCount;
        int personsValue = ZERO_VALUE;
        int placesValue = num != null ? num.intValue() : 0;
        Integer num2 = this.personsCount;
        if (num2 != null) {
            personsValue = num2.intValue();
        }
        int sum = placesValue + personsValue;
        Integer num3 = this.albumsCount;
        return sum + (num3 != null ? num3.intValue() : 0);
    }

    /**
     * Returns false if there is an ALBUM suggestion and albumsCount is null, or albumsCount is 0
     * or less while canShowEmptyState() is false. Then, if there is a PERSON suggestion, it
     * returns true only for a non-null personsCount above 0, with no empty-state exception. With
     * ALBUM and PERSON suggestions, albums 0 with the empty state allowed and persons 0, the
     * result is false.
     */
    public final boolean hasAllData() {
        PhotosOpBaseFragment photosOpBaseFragment = this.fragment;
        P7.d_2.i(photosOpBaseFragment);
        List list = photosOpBaseFragment.getRootVM().suggestions;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Suggestion) it.next()).getType() == Suggestion.Type.ALBUM) {
                    Integer num = this.albumsCount;
                    if (num == null || (num.intValue() <= 0 && !canShowEmptyState())) {
                        return false;
                    }
                    break;
                }
            }
        }
        PhotosOpBaseFragment photosOpBaseFragment2 = this.fragment;
        P7.d_2.i(photosOpBaseFragment2);
        List list2 = photosOpBaseFragment2.getRootVM().suggestions;
        // Without suggestions, or without a PERSON suggestion, the result depends only on the
        // album check above.
        if (list2 instanceof Collection && list2.isEmpty()) {
            return true;
        }
        Iterator it2 = list2.iterator();
        while (true) {
            if (!it2.hasNext()) {
                return true;
            }
            if (((Suggestion) it2.next()).getType() == Suggestion.Type.PERSON) {
                Integer num2 = this.personsCount;
                return num2 != null && num2.intValue() > 0;
            }
        }
    }

    /**
     * Reads whether the empty state may be shown from the search view model's searchResults;
     * fragment must be set.
     */
    public final boolean canShowEmptyState() {
        SearchFragment searchFragment = this.fragment;
        P7.d_2.i(searchFragment);
        return searchFragment.getViewModel().searchResults.getCanShowEmptyState();
    }

    /**
     * Returns at once when albumsReadyCheck exists and returns true for the total count.
     * Otherwise, in the albums state before itemsLoaded, it appends pendingTimelineItem, sends it
     * to its child adapter and refreshes, then reports a State.
     */
    public final void checkOnAlbumsReady() {
        com.evsatro.evsatro.tool.AppUtils.logDebug("SearchResultsAdapter", "checkOnAlbumsReady timelineReady = " + this.timelineReady);
        ac.c_2 function1 = this.albumsReadyCheck;
        if (function1 == null || !((Boolean) function1.invoke(Integer.valueOf(getTotalCount()))).booleanValue()) {
            PhotosOpBaseFragment photosOpBaseFragment = this.fragment;
            w_2 stateFlow;
            SearchTimelineState searchTimelineState = (photosOpBaseFragment == null || (stateFlow = photosOpBaseFragment.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow.X.getValue();
            if (P7.d_2.d(searchTimelineState, SearchTimelineAlbums.INSTANCE) && !this.itemsLoaded) {
                SearchResultsDataItem searchResultsDataItem = this.pendingTimelineItem;
                if (searchResultsDataItem != null) {
                    // Appended without checking for an existing type-3 entry, so repeated calls
                    // before itemsLoaded can add it more than once.
                    this.dataItems.add(searchResultsDataItem);
                    setDataToChildAdapter(searchResultsDataItem);
                    f();
                }
            }
            PhotosOpBaseFragment photosOpBaseFragment2 = this.fragment;
            w_2 stateFlow2;
            SearchTimelineState searchTimelineState2 = (photosOpBaseFragment2 == null || (stateFlow2 = photosOpBaseFragment2.getRootVM().timelineState) == null) ? null : (SearchTimelineState) stateFlow2.X.getValue();
            boolean isAlbumsState = P7.d_2.d(searchTimelineState2, SearchTimelineAlbums.INSTANCE);
            ac.c_2 stateCallback = this.onStateChanged;
            // A State is reported in two cases: the albums state with timelineReady set, or a
            // SearchByTypeTimeline state. In any other case nothing is reported.
            if (isAlbumsState && this.timelineReady) {
                stateCallback.invoke(State.NOT_EMPTY);
            } else {
                SearchTimelineState searchTimelineState3 = null;
                PhotosOpBaseFragment photosOpBaseFragment3 = this.fragment;
                if (photosOpBaseFragment3 != null) {
                    w_2 stateFlow3 = photosOpBaseFragment3.getRootVM().timelineState;
                    if (stateFlow3 != null) {
                        searchTimelineState3 = (SearchTimelineState) stateFlow3.X.getValue();
                    }
                }
                if (searchTimelineState3 instanceof SearchByTypeTimeline) {
                    // By-type results give NOT_EMPTY for a total above 0. A total of 0 gives EMPTY
                    // when the empty state is allowed and LOADING otherwise; for example, a total
                    // of 0 with canShowEmptyState() false reports LOADING.
                    stateCallback.invoke(getTotalCount() > 0 ? State.NOT_EMPTY : canShowEmptyState() ? State.EMPTY : State.LOADING);
                }
            }
        }
    }
}

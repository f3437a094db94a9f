/*
 * Connects selection and click events of the search results list to the fragment that owns the
 * adapter. A click on a photo logs an analytics event and navigates to the preview. A selection
 * update keeps the fragment's selected-items map in step, refreshes the selection state of that
 * month's section and pushes the new count to the fragment. Entering and leaving selection mode
 * toggles the adapter's loadingFlag and whether the recycler is enabled. Both the click and the
 * update paths choose between trash and search data by comparing the root view model's timeline
 * mode with DeletedTimeline.INSTANCE.
 */
package app.photos.search;

import android.view.View;
import android.widget.FrameLayout;

import app.auth.listeners.AnalyticsHolder;
import app.photos.preview.PreviewFragmentArgs;
import app.support2.SelectionListener;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.search.SearchFragment;
import com.evsatro.evsatro.ui.photos.search.SearchResultsAdapter;
import com.evsatro.evsatro.ui.photos.search.TimelineViewHolder;
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper;
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper$PhotosInstanceType;
import com.evsatro.evsatro.ui.photos.utils.TimelineType;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import java.util.HashMap;
import java.util.List;

import rxcore.RxObservable;
import selectionmode.SelectionModeCallback;

import runtime.KtHelpers;
import dbutil.DbCursorUtil;

public final class SearchSelectionListener implements SelectionListener, SelectionModeCallback {
    /**
     * The results adapter. Its fragment field gives access to the root view model, the selected
     * items and navigation, and that fragment is cast to SearchFragment where needed.
     */
    public final SearchResultsAdapter state;
    /**
     * View holder whose binding supplies the recycler and the overlay container used by the mode
     * callbacks.
     */
    public final TimelineViewHolder fragment;

    @Override // selectionmode.SelectionModeCallback
    public void onSelectionModeChanged(boolean z) {
        SearchResultsAdapter searchResultsAdapter = this.state;
        // When the item controller is in multiple-choice mode, only this branch runs and the
        // method returns early, so the header refresh and action mode below are skipped; with z
        // false this branch does nothing.
        if (searchResultsAdapter.itemController != null && searchResultsAdapter.itemController.isMultipleChoice()) {
            if (z) {
                ItemInteractionController itemInteractionController = searchResultsAdapter.itemController;
                if (itemInteractionController != null) {
                    itemInteractionController.setMultipleChoice(false);
                }
                PhotosOpBaseFragment photosOpBaseFragment = searchResultsAdapter.fragment;
                if (photosOpBaseFragment != null) {
                    HashMap hashMap = photosOpBaseFragment.getRootVM().selectedItemsMap;
                    if (hashMap != null) {
                        hashMap.clear();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Turning the mode on clears the fragment's selected items first, so the action mode
        // starts without entries left over from earlier.
        if (z) {
            PhotosOpBaseFragment photosOpBaseFragment2 = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment2);
            photosOpBaseFragment2.getSelectedItems().clear();
        }
        SearchFragment searchFragment = (SearchFragment) searchResultsAdapter.fragment;
        KtHelpers.checkNotNull(searchFragment);
        searchFragment.getBinding().header.refresh();
        BaseFragment baseFragment = searchResultsAdapter.fragment;
        KtHelpers.checkNotNull(baseFragment);
        baseFragment.setActionMode(z);
    }

    public SearchSelectionListener(TimelineViewHolder timelineViewHolder, SearchResultsAdapter searchResultsAdapter) {
        this.state = searchResultsAdapter;
        this.fragment = timelineViewHolder;
    }

    @Override // app.support2.SelectionListener
    public void onItemClicked(int position, View view, Object obj, Object key, boolean isSelected) {
        PhotoItem photoItem;
        SearchResultsAdapter searchResultsAdapter = this.state;
        KtHelpers.checkNotNull(searchResultsAdapter.fragment);
        // The analytics event is logged on every click, before the item check, so clicks on
        // non-photo rows or on photos with an id of 0 or less are still logged but do not
        // navigate; any instance type other than PERSONAL logs the family event.
        if (((PhotosHelper$PhotosInstanceType) searchResultsAdapter.fragment.getRootVM().instanceType.getValue()) == PhotosHelper$PhotosInstanceType.PERSONAL) {
            AnalyticsHolder.INSTANCE.logEvent("photos_gallery_view", null);
        } else {
            AnalyticsHolder.INSTANCE.logEvent("familycloud_gallery_view", null);
        }
        if (obj instanceof PhotoItem) {
            photoItem = (PhotoItem) obj;
        } else {
            photoItem = null;
        }
        if (photoItem != null && photoItem.getId() > 0) {
            PhotosOpBaseFragment photosOpBaseFragment = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment);
            TimelineType timelineType;
            if (KtHelpers.areEqual(photosOpBaseFragment.getRootVM().timelineMode.flow.getValue(), DeletedTimeline.INSTANCE)) {
                timelineType = TimelineType.DELETED;
            } else {
                timelineType = TimelineType.SEARCH;
            }
            SearchFragment searchFragment = (SearchFragment) searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(searchFragment);
            // The fragment is prepared and the timeline receives an OPEN media event for this
            // single photo before the preview is navigated to.
            searchFragment.prepareForNavigation();
            PhotosOpBaseFragment photosOpBaseFragment2 = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment2);
            photosOpBaseFragment2.getTimeline3().onMediaEvent(MediaEventType.OPEN, KtHelpers.listOf(photoItem));
            SearchFragment searchFragment2 = (SearchFragment) searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(searchFragment2);
            // The preview receives the photo, its adapter position and the chosen timeline type;
            // the first argument is left null.
            DbCursorUtil.findNavController(searchFragment2).navigate(R.id.actionToPreview, new PreviewFragmentArgs(null, photoItem, position, timelineType).toBundle(), null);
        }
    }

    @Override // app.support2.SelectionListener
    public void onItemUpdated(int position, Object obj, Object key, boolean selected) {
        PhotoItem photoItem;
        // Updates that have no key, are not for a photo, or are for a photo with an id of 0 or
        // less are ignored, so they never touch the selection map or the count.
        if (key == null) {
            return;
        }
        if (obj instanceof PhotoItem) {
            photoItem = (PhotoItem) obj;
        } else {
            photoItem = null;
        }
        if (photoItem == null || photoItem.getId() <= 0) {
            return;
        }
        SearchResultsAdapter searchResultsAdapter = this.state;
        // The key from the adapter indexes the fragment's selected items: selecting stores the
        // object under it, and deselecting removes it.
        if (selected) {
            PhotosOpBaseFragment photosOpBaseFragment = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment);
            photosOpBaseFragment.getSelectedItems().put(key, obj);
        } else {
            PhotosOpBaseFragment photosOpBaseFragment2 = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment2);
            photosOpBaseFragment2.getSelectedItems().remove(key);
        }
        PhotosOpBaseFragment photosOpBaseFragment3 = searchResultsAdapter.fragment;
        KtHelpers.checkNotNull(photosOpBaseFragment3);
        RxObservable<List<PhotoItem>> sectionPhotos;
        // The photos of the clicked photo's month section come from the trash while the deleted
        // timeline is shown, and from search otherwise. The selection helper then uses them with
        // the recycler to update that section's selection.
        if (KtHelpers.areEqual(photosOpBaseFragment3.getRootVM().timelineMode.flow.getValue(), DeletedTimeline.INSTANCE)) {
            PhotosOpBaseFragment photosOpBaseFragment4 = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment4);
            TimelineTrash trash = photosOpBaseFragment4.getRootVM().getTimelineTrash();
            sectionPhotos = trash.createSectionPhotosObservable(PhotosHelper.getMonthRange(photoItem));
        } else {
            PhotosOpBaseFragment photosOpBaseFragment5 = searchResultsAdapter.fragment;
            KtHelpers.checkNotNull(photosOpBaseFragment5);
            Search search = photosOpBaseFragment5.getRootVM().getSearch();
            sectionPhotos = search.createSectionPhotosObservable(PhotosHelper.getMonthRange(photoItem));
        }
        StickyRecyclerView recyclerview = (StickyRecyclerView) this.fragment.binding.recycler;
        searchResultsAdapter.selectionHelper.updateSectionSelection(sectionPhotos, recyclerview, photoItem, selected);
        PhotosOpBaseFragment photosOpBaseFragment6 = searchResultsAdapter.fragment;
        KtHelpers.checkNotNull(photosOpBaseFragment6);
        // The count is read after the map has changed, so selecting a photo with a new key while
        // one other photo is already selected reports 2.
        int size = photosOpBaseFragment6.getSelectedItems().size();
        BaseFragment baseFragment = searchResultsAdapter.fragment;
        KtHelpers.checkNotNull(baseFragment);
        baseFragment.setSelectedCount(size);
    }

    @Override // selectionmode.SelectionModeCallback
    public void onSelectionModeExit() {
        // Clearing the flag and re-enabling the recycler undoes onSelectionModeEnter; every view
        // in the overlay container is removed as well.
        this.state.loadingFlag = false;
        TimelineViewHolder tileVM = this.fragment;
        ((StickyRecyclerView) tileVM.binding.recycler).setEnabled(true);
        ((FrameLayout) tileVM.binding.overlayContainer).removeAllViews();
    }

    @Override // selectionmode.SelectionModeCallback
    public void onSelectionModeEnter() {
        // The recycler is disabled while the mode is active, and the year labels are refreshed
        // through the static helper on the view holder.
        this.state.loadingFlag = true;
        TimelineViewHolder tileVM = this.fragment;
        ((StickyRecyclerView) tileVM.binding.recycler).setEnabled(false);
        TimelineViewHolder.updateYearLabels(tileVM);
    }
}

/*
 * One click listener class serves several search screen buttons, each chosen by an action code
 * fixed at construction. Codes 0 and the default open the faces and places lists and log an
 * analytics event, 1 reloads when connected, 2 allows and refreshes the empty state, and 3
 * switches the shared root view model to the deleted items timeline. Every branch works through
 * the SearchFragment held at construction.
 */
package com.evsatro.evsatro.ui.photos.search;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.auth.listeners.AnalyticsHolder;
import app.photos.search.DeletedTimeline;
import app.photos.search.SearchPlaceholderInfo;
import app.utils.ContextRunner;
import app.utils.DbCursorUtil;
import app.utils.FragmentScopes;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.photos.PhotosRootVM;
import com.evsatro.evsatro.ui.photos.PhotosRootVM$showDeletedItems$$inlined$collectLatestWhenStarted$1;
import com.evsatro.evsatro.ui.photos.SearchTabState;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class SearchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; each instance handles one fixed code.
     */
    public final int action;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment searchFragment, int action) {
        this.action = action;
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SearchFragment fragment = this.fragment;
        switch (action) {
            // Any code outside 0 to 3 lands here and opens the places albums list.
            default: {
                boolean familyModeActive = fragment.isFamilyModeActive();
                // The event name depends on family mode, so both modes feed separate analytics
                // counters.
                AnalyticsHolder.INSTANCE.logEvent(familyModeActive ? "photos_search_album_places_see_all_click" : "fc_search_album_places_see_all_click", null);
                DbCursorUtil.findNavController(fragment).navigate(R.id.show_albums_places, null, null);
                break;
            }
            case 3: {
                // Set before any state change so the list may show its empty placeholder if the
                // deleted timeline has no items.
                fragment.getBinding().recyclerView.setCanShowEmptyState(true);
                PhotosRootVM photosRootVM = fragment.getRootVM();
                LifecycleOwner lifecycleOwner = fragment.getNavFragment().getViewLifecycleOwner();
                SearchPlaceholderInfo search_deleted_message = new SearchPlaceholderInfo(2132017335, R.drawable.ic_empty_deleted, 2, null);
                // Tab state, placeholder message and navigation state are all set before
                // collection starts, so the first emitted items land on a screen already in
                // deleted mode.
                photosRootVM.setSearchTabState(SearchTabState.SEARCH_RESULTS);
                photosRootVM.searchEventLiveData.setValue(search_deleted_message);
                photosRootVM.navigationState.setValue(DeletedTimeline.INSTANCE);
                // Any job left from an earlier launch is passed to b(null) before the field is
                // overwritten, so only the newest collection stays referenced.
                Job job = photosRootVM.flashbacksJob;
                if (job != null) {
                    job.b(null);
                }
                Flow flow = (Flow) photosRootVM.timelineTrashFlowLazy.getValue();
                // The collection runs in the nav fragment's view lifecycle scope, so it ends with
                // that view rather than with the search fragment.
                photosRootVM.flashbacksJob = ContextRunner.launch(FragmentScopes.lifecycleScope(lifecycleOwner), null, null,
                        new PhotosRootVM$showDeletedItems$$inlined$collectLatestWhenStarted$1(lifecycleOwner, flow, null, photosRootVM), 3);

                ContextRunner.launch(FragmentScopes.lifecycleScope(fragment), null, null, new SearchFragment$setupUi$16$1(fragment, null), 3);
                break;
            }
            case 2: {
                fragment.getBinding().recyclerView.setCanShowEmptyState(true);
                fragment.updateEmptyState();
                break;
            }
            case 1: {
                // Reload runs only when ensureConnected returns true; otherwise the click does
                // nothing else.
                if (UiExtensionsKt.ensureConnected(fragment)) {
                    fragment.reloadContent();
                }
                break;
            }
            case 0: {
                // As the last case, this branch ends the switch without a break.
                AnalyticsHolder.INSTANCE.logEvent("photos_search_faces_see_all_click", null);
                DbCursorUtil.findNavController(fragment).navigate(R.id.show_face_recognition_person, null, null);
            }
        }
    }
}

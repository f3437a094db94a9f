/*
 * Handles clicks for two buttons on the search results view, with the action code choosing the
 * branch. Each click reads the adapter's photo and album selection controllers and the root view
 * model's navigation state at that moment, then does one thing: opens a dialog destination, shows
 * the share link sheet, runs a selection action, or opens sharing for an album. When neither
 * selection is in multi-choice mode and no other case matches, the click does nothing.
 */
package app.photos.search;

import android.view.View;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.photos.search.SearchFragment;
import com.evsatro.evsatro.ui.photos.search.SearchResultsView;
import com.evsatro.evsatro.ui.photos.search.SearchType;
import com.evsatro.evsatro.ui.photos.share.ShareLinkHelper;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import java.util.Collection;
import java.util.Objects;

import app.auth.listeners.AnalyticsHolder;
import app.util.DbCursorUtil;

/**
 * Holds only the action code and the view, so every click reflects the current selection rather
 * than a state captured at construction.
 */
public final class SearchResultsClickListener implements View.OnClickListener {
    // Selects which of the two buttons this listener serves
    public final int action;
    public final SearchResultsView view;

    public SearchResultsClickListener(SearchResultsView searchResultsView, int action) {
        this.action = action;
        this.view = searchResultsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These defaults mean a missing or unexpected navigation state ends with isPublicLinks
        // still false.
        boolean isPublicLinks = false;
        int defaultValue = SearchResultsView.DEFAULT_VALUE;
        SearchType type = null;
        switch (this.action) {
            case 0:
                SearchResultsView searchResultsView = this.view;
                ItemInteractionController itemInteractionController = searchResultsView.getSearchResultsAdapter().selectionController;
                EmptyState emptyState = EmptyState.INSTANCE;
                // A null photo selection controller is handled as if it were not in multi-choice
                // mode.
                if (itemInteractionController == null || !searchResultsView.getSearchResultsAdapter().selectionController.isMultipleChoice()) {
                    SearchFragment searchFragment = searchResultsView.fragment;
                    // The EmptyState check comes before the album selection check. So in that
                    // state the click passes unhide_confirm_dialog to p on the controller from
                    // findNavController, whatever the albums hold.
                    if (Objects.equals(searchFragment.getRootVM().navigationFlow.X.getValue(), emptyState)) {
                        SearchFragment searchFragment2 = searchResultsView.fragment;
                        DbCursorUtil.findNavController(searchFragment2).p(R.id.unhide_confirm_dialog, null, null);
                        return;
                    }
                    ItemInteractionController itemInteractionController2 = searchResultsView.getSearchResultsAdapter().albumSelectionController;
                    if (itemInteractionController2.isMultipleChoice()) {
                        SearchFragment searchFragment3 = searchResultsView.fragment;
                        Object value = searchFragment3.getRootVM().navigationFlow.X.getValue();
                        // Any value that is not a SearchTypeState leaves type null. For example, a
                        // SearchTypeState holding MY_PUBLIC_LINKS makes the call below
                        // showShareLinkSheet(true), while any other type gives false.
                        SearchTypeState searchTypeState = value instanceof SearchTypeState ? (SearchTypeState) value : null;
                        SearchFragment searchFragment4 = searchResultsView.fragment;
                        if (searchTypeState != null) {
                            type = searchTypeState.type;
                        }
                        if (type == SearchType.MY_PUBLIC_LINKS) {
                            isPublicLinks = true;
                        }
                        searchFragment4.showShareLinkSheet(isPublicLinks);
                        return;
                    }
                    // Neither selection is in multi-choice mode, so this click has no effect.
                    return;
                }
                SearchFragment searchFragment5 = searchResultsView.fragment;
                // Same EmptyState test as above, but reached only with photos in multi-choice
                // mode, and it uses the album_unhide_confirm_dialog destination instead.
                if (Objects.equals(searchFragment5.getRootVM().navigationFlow.X.getValue(), emptyState)) {
                    SearchFragment searchFragment6 = searchResultsView.fragment;
                    DbCursorUtil.findNavController(searchFragment6).p(R.id.album_unhide_confirm_dialog, null, null);
                    return;
                }
                SearchFragment searchFragment7 = searchResultsView.fragment;
                // Outside EmptyState, a multi-choice photo selection runs the fragment's selection
                // action with null, false and 7.
                PhotosOpBaseFragment.runSelectionAction(searchFragment7, null, false, 7);
                return;
            default:
                SearchResultsView searchResultsView2 = this.view;
                // The photo selection is checked first, so when both controllers are in
                // multi-choice mode the publish album dialog wins over album sharing.
                if (searchResultsView2.getSearchResultsAdapter().selectionController != null && searchResultsView2.getSearchResultsAdapter().selectionController.isMultipleChoice()) {
                    BaseFragment baseFragment = searchResultsView2.fragment;
                    int toolbarHeight = BaseFragment.toolbarHeight;
                    baseFragment.navigateOnceSafely(R.id.action_global_publishAlbumDialog, null);
                    return;
                } else if (searchResultsView2.getSearchResultsAdapter().albumSelectionController.isMultipleChoice()) {
                    SearchFragment searchFragment8 = searchResultsView2.fragment;
                    // The analytics event is skipped in family mode. The share below runs in both
                    // modes.
                    if (!searchFragment8.isFamilyModeActive()) {
                        AnalyticsHolder.INSTANCE.logEvent("familycloud_photo_createLink", null);
                    }
                    kotlinx.coroutines.flow.q_2 configState = ShareLinkHelper.configState;
                    SearchFragment searchFragment9 = searchResultsView2.fragment;
                    androidx.navigation.e_2 navController = DbCursorUtil.findNavController(searchFragment9);
                    SearchFragment searchFragment10 = searchResultsView2.fragment;
                    // The share target is whatever p0 returns from the root view model's
                    // contentCache values, cast to AlbumItem and passed with false.
                    Collection<AlbumItem> values = searchFragment10.getRootVM().contentCache.values();
                    Object first = kotlin.collections.d_2.p0(values);
                    ShareLinkHelper.openShareForAlbum(navController, (AlbumItem) first, false);
                    return;
                } else {
                    return;
                }
        }
    }
}

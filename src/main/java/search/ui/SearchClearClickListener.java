/*
 * Handles two buttons of SearchResultsFragment, chosen by kind. Kind 0 only navigates back, and
 * any other kind acts as a clear button. Clearing empties the results in place for a root-level
 * text search; otherwise it leaves the screen and resets the query.
 */
package search.ui;

import android.view.View;
import android.widget.TextView;

import androidx.paging.PagingData;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.files.FilesBaseVM;
import com.evsatro.evsatro.ui.files.search.SearchResultsFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultsFragment fragment;

    public SearchClearClickListener(SearchResultsFragment searchResultsFragment, int kind) {
        this.kind = kind;
        this.fragment = searchResultsFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchResultsFragment searchResultsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
                searchResultsFragment.navigateBackSafely();
                break;
            default:
                SearchResultsFragment searchResultsFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(searchResultsFragment2, "this$0");
                // Both conditions must hold to clear in place. A text search below the root, or
                // any search that is not a text search, navigates back instead.
                if (searchResultsFragment2.isTextSearch() && searchResultsFragment2.isRootLevel()) {
                    TextView searchField = searchResultsFragment2.getSearchField();
                    if (searchField != null) {
                        // Null text empties the field; the null check covers a fragment that has
                        // no search field available.
                        searchField.setText((CharSequence) null);
                    }
                    AppUtils.hideKeyboard(searchResultsFragment2.getSearchField());
                    UiExtensionsKt.setVisible(searchResultsFragment2.getClearButton(), false);
                    // Submitting empty paging data, tied to the fragment lifecycle, blanks the
                    // list at once. clearSearchResults then drops the stored shared results.
                    searchResultsFragment2.getFilesAdapter().submitData(searchResultsFragment2.getLifecycle(), PagingData.empty());
                    FilesBaseVM.Companion.clearSearchResults();
                } else {
                    searchResultsFragment2.navigateBackSafely();
                    // The query is reset to an empty string after navigating back.
                    searchResultsFragment2.getViewModel().getSearchQuery().setValue("");
                }
                break;
        }
    }
}

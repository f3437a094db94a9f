/*
 * Maps three buttons of SearchFragment to a search type by kind and opens the results for it. Kind
 * 0 gives shared-with-me, kind 1 gives public links and any other value gives a text search.
 */
package search.ui;

import android.view.View;

import com.evsatro.evsatro.ui.files.search.SearchFragment;
import com.evsatro.evsatro.ui.files.utils.FilesSearchType;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchFragment fragment;

    public SearchFilterClickListener(SearchFragment searchFragment, int kind) {
        this.kind = kind;
        this.fragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        // Unknown kinds fall into the default branch, so any value other than 0 or 1 opens a text
        // search.
        switch (this.kind) {
            case 0:
                SearchFragment fragment = this.fragment;
                // A null fragment throws here, before any navigation.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchFragment.showSearchResults(fragment, FilesSearchType.SHARED_WITH_ME);
                break;
            case 1:
                SearchFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                SearchFragment.showSearchResults(fragment2, FilesSearchType.MY_PUBLIC_LINKS);
                break;
            default:
                SearchFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                SearchFragment.showSearchResults(fragment3, FilesSearchType.TEXT_SEARCH);
                break;
        }
    }
}

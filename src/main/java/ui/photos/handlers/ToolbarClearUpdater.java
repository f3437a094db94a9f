/*
 * Runnable that shows or hides the fragment's toolbar clear button based on the given text and the
 * current search state.
 */
package ui.photos.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.evsatro.evsatro.ui.photos.PhotosHomeFragment;
import com.evsatro.evsatro.ui.photos.SearchTabState;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;


public final class ToolbarClearUpdater implements Runnable {
    public final PhotosHomeFragment fragment;
    public final String text;

    public ToolbarClearUpdater(PhotosHomeFragment photosHomeFragment, String str) {
        this.fragment = photosHomeFragment;
        this.text = str;
    }

    @Override
    public final void run() {
        PhotosHomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String it = this.text;
        Intrinsics.checkNotNullParameter(it, "$it");
        // Only page 0 of the pager counts here; on any other page the button is hidden whatever
        // the text.
        boolean isFilters = fragment.getVb().viewPager.getCurrentItem() == 0;
        View view = fragment.toolbarClearBtn;
        if (view != null) {
            // Shown on page 0 when the text is non-empty, or when the flow reports SEARCH_RESULTS
            // while the tab state is SUGGESTIONS_EDITABLE. For example, empty text on page 0 in
            // that pair of states leaves the button visible.
            UiExtensionsKt.setVisible(view,
                    isFilters &&
                            (it.length() > 0 ||
                                    fragment.getRootVM().getSearchTabFlow().getValue() == SearchTabState.SEARCH_RESULTS &&
                                            fragment.getRootVM().getSearchTabState() == SearchTabState.SUGGESTIONS_EDITABLE));
        } else {
            // An unset button field raises the uninitialised-property exception, so the throw
            // after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("toolbarClearBtn");
            throw null;
        }
    }
}

/*
 * A Runnable that either sizes the search content against the free screen height or restores the
 * saved list scroll position, chosen by an action code. Code 0 compares header plus visible footer
 * height with the space left by the app bar and bottom nav; any other code reads scrollInfo from
 * the nav activity view model and hands it to the list's layout manager.
 */
package com.evsatro.evsatro.ui.photos.search;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.support2.ScrollInfo;
import app.utils.ContextRunner;
import app.utils.FragmentScopes;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.BaseFragment;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;

public final class SearchScrollRestoreRunnable implements Runnable {
    public final int action;
    public final SearchFragment fragment;

    public SearchScrollRestoreRunnable(SearchFragment searchFragment, int action) {
        this.action = action;
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        SearchFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Nested scrolling is needed only when header and footer do not fit into the free height
                int availableHeight = fragment.getCachedInset() - fragment.getAppBarHeight() - fragment.getBottomNavHeight();
                // Example: inset 2000, app bar 200, bottom nav 150 leaves 1650; header 1200 plus a
                // visible footer 600 gives 1800, which exceeds 1650, so nested scrolling turns on.
                // A hidden footer adds 0.
                int contentHeight = UiExtensionsKt.getVerticalMarginsHeight(fragment.getBinding().headerView) + (UiExtensionsKt.isVisible(fragment.getBinding().footerView) ? UiExtensionsKt.getVerticalMarginsHeight(fragment.getBinding().footerView) : 0);
                boolean scrollable = contentHeight > availableHeight;
                fragment.getBinding().contentView.setNestedScrollingEnabled(scrollable);
                // Only when everything fits is the bottom nav shown by default; when scrolling is
                // needed its visibility is left unchanged.
                if (scrollable) break;
                BaseFragment.showBottomNavByDefault$default(fragment, true, 2);
                break;
            }
            default: {
                ScrollInfo it = fragment.getNavActivityViewModel().scrollInfo;
                AppUtils.logMessage(fragment.getTag(), "restoreScrollPosition = " + it, null);
                LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.getBinding().recyclerView.getLayoutManager();
                // A list with no layout manager yet skips the position restore but still launches
                // the follow-up coroutine.
                if (layoutManager != null) {
                    // Position and offset are both passed so the list returns to the same pixel
                    // offset, not just the same item.
                    layoutManager.i1(it.position, it.offset);
                }
                ContextRunner.launch(FragmentScopes.lifecycleScope(fragment), null, null, new SearchFragment$restoreScrollPosition$1$1(fragment, null), 3);
            }
        }
    }
}

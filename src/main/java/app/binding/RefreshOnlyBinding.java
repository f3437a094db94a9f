/*
 * Binds a layout made of one swipe-refresh view, stored once in the constructor and handed back
 * unchanged by getRoot.
 */
package app.binding;

import com.evsatro.evsatro.ui.view.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshOnlyBinding implements ViewBinding {
    public final SwipeRefreshLayout refreshLayout;

    public RefreshOnlyBinding(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}

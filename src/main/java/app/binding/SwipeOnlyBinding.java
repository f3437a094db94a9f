/*
 * Wraps one swipe-refresh layout; the constructor stores it, and getRoot returns that same
 * instance as the root.
 */
package app.binding;

import com.evsatro.evsatro.ui.view.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeOnlyBinding implements ViewBinding {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeOnlyBinding(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}

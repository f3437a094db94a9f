/*
 * Binds a layout whose only view is a swipe-refresh layout, kept as a final field and returned
 * directly by getRoot.
 */
package app.binding;

import com.evsatro.evsatro.ui.view.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeLayoutBinding implements ViewBinding {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeLayoutBinding(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}

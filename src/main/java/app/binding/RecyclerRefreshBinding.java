/*
 * Pairs a recycler view with a swipe-to-refresh layout; the refresh layout is returned as the
 * root, so it is the view callers attach to a parent.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.view.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding implements ViewBinding {
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refreshLayout;

    public RecyclerRefreshBinding(RecyclerView recycler, SwipeRefreshLayout refreshLayout) {
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}

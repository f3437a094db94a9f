// Forwards to androidx.paging.PagingDataAdapter: x = getItem, and the count, view type, bind,
// create and detach hooks under the names E3.h0_2 gives them (c, e, l, m, n, o).
package androidx.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import E3.F0_2;

public abstract class x_2<T> extends PagingDataAdapter<T, F0_2> {

    @SuppressWarnings("unchecked")
    public x_2(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    /** PagingDataAdapter.getItem(position): the item, or null while it is a placeholder. */
    public final T x(int position) {
        return getItem(position);
    }

    /** PagingDataAdapter.getItemCount(). */
    public int c() {
        return super.getItemCount();
    }

    /** RecyclerView.Adapter.getItemViewType(position). */
    public int e(int position) {
        return super.getItemViewType(position);
    }

    /** RecyclerView.Adapter.onBindViewHolder(holder, position). */
    public abstract void l(F0_2 holder, int position);

    /** RecyclerView.Adapter.onBindViewHolder(holder, position, payloads). */
    public void m(F0_2 holder, int position, List payloads) {
        l(holder, position);
    }

    /** RecyclerView.Adapter.onCreateViewHolder(parent, viewType); the parent is the RecyclerView. */
    public abstract F0_2 n(RecyclerView parent, int viewType);

    /** RecyclerView.Adapter.onDetachedFromRecyclerView(recyclerView). */
    public void o(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final int getItemCount() {
        return c();
    }

    @Override
    public final int getItemViewType(int position) {
        return e(position);
    }

    @Override
    public final void onBindViewHolder(F0_2 holder, int position) {
        l(holder, position);
    }

    @Override
    public final void onBindViewHolder(F0_2 holder, int position, List<Object> payloads) {
        m(holder, position, payloads);
    }

    @Override
    public final F0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return n((RecyclerView) parent, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        o(recyclerView);
    }
}

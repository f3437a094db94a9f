// Forwards to androidx.recyclerview.widget.RecyclerView.Adapter (item count, bind and create hooks).
package E3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class h0_2 extends RecyclerView.Adapter<F0_2> {

    /** RecyclerView.Adapter.getItemCount(). */
    public abstract int c();

    /** RecyclerView.Adapter.getItemViewType(position). */
    public int e(int position) {
        return super.getItemViewType(position);
    }

    /** RecyclerView.Adapter.notifyDataSetChanged(). */
    public final void f() {
        notifyDataSetChanged();
    }

    /** RecyclerView.Adapter.notifyItemChanged(position). */
    public final void g(int position) {
        notifyItemChanged(position);
    }

    /** RecyclerView.Adapter.onBindViewHolder(holder, position). */
    public abstract void l(F0_2 holder, int position);

    /** RecyclerView.Adapter.onBindViewHolder(holder, position, payloads). */
    public void m(F0_2 holder, int position, List payloads) {
        l(holder, position);
    }

    /** RecyclerView.Adapter.onCreateViewHolder(parent, viewType); the parent is the RecyclerView. */
    public abstract F0_2 n(RecyclerView parent, int viewType);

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
}

// Forwards to androidx.recyclerview.widget.ListAdapter with RecyclerView.ViewHolder rows.
package app.ui.listeners;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    protected BaseAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}

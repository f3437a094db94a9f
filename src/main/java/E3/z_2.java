// Forwards to androidx.recyclerview.widget.DiffUtil.ItemCallback.
package E3;

import androidx.recyclerview.widget.DiffUtil;

public abstract class z_2 extends DiffUtil.ItemCallback<Object> {

    /** DiffUtil.ItemCallback.areContentsTheSame(oldItem, newItem). */
    public abstract boolean b(Object oldItem, Object newItem);

    /** DiffUtil.ItemCallback.areItemsTheSame(oldItem, newItem). */
    public abstract boolean d(Object oldItem, Object newItem);

    /** DiffUtil.ItemCallback.getChangePayload(oldItem, newItem). */
    public Object g(Object oldItem, Object newItem) {
        return super.getChangePayload(oldItem, newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return b(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return d(oldItem, newItem);
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        return g(oldItem, newItem);
    }
}

/*
 * Turns a long press on a document-browse or photo-timeline row into a call of a shared callback
 * with that row's adapter position. The callback's answer is returned as the consumed flag.
 */
package app.ui.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.docs.browse.DocsBrowseViewHolder;
import com.evsatro.evsatro.ui.photos.timeline.PhotoViewHolder;

import kotlin.jvm.functions.Function1;

public final class PositionLongClickListener implements View.OnLongClickListener {
    /**
     * 0 means the holder is a DocsBrowseViewHolder; any other value makes the listener cast it to
     * PhotoViewHolder.
     */
    public final int kind;
    /**
     * Despite its name this holds the view holder, which is asked for its position at press time,
     * not when the listener is made.
     */
    public final RecyclerView.ViewHolder adapter;
    public final Function1 callback;

    public PositionLongClickListener(RecyclerView.ViewHolder viewHolder, Function1 callback, int kind) {
        this.kind = kind;
        this.adapter = viewHolder;
        this.callback = callback;
    }

    // passes the holder's position to the callback when it is valid
    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        RecyclerView.ViewHolder viewHolder = this.adapter;
        switch (kind) {
            case 0:
                DocsBrowseViewHolder docsBrowseViewHolder = (DocsBrowseViewHolder) viewHolder;
                int position = docsBrowseViewHolder.getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 while the holder has no position in its
                // adapter. Returning false then leaves the long press unconsumed.
                if (position < 0 || callback == null) {
                    return false;
                }
                // The callback must return a Boolean. Any other type throws ClassCastException,
                // and a null result fails on unboxing.
                return ((Boolean) callback.invoke(Integer.valueOf(position))).booleanValue();
            default:
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
                int position2 = photoViewHolder.getBindingAdapterPosition();
                if (position2 < 0 || callback == null) {
                    return false;
                }
                return ((Boolean) callback.invoke(Integer.valueOf(position2))).booleanValue();
        }
    }
}

/*
 * Click listener that passes its view holder's current item to a callback; ShareItemViewHolder
 * makes one for each clickable area, with type 0 or 1.
 */
package app.share.nav;

import app.ui.listeners.BaseViewHolder;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final ac.c_2 callback;
    public final ShareItemViewHolder holder;

    public ItemClickListener(ac.c_2 callback, ShareItemViewHolder holder, int type) {
        this.type = type;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        ac.c_2 callback = this.callback;
        BaseViewHolder holder = this.holder;
        // Type 0 and any other type pass the item the same way. getItem runs at click time, so a
        // rebound holder reports its new item. A null callback makes the click do nothing.
        switch (type) {
            case 0:
                if (callback != null) {
                    callback.invoke(holder.getItem());
                }
                return;
            default:
                if (callback != null) {
                    callback.invoke(holder.getItem());
                }
        }
    }
}

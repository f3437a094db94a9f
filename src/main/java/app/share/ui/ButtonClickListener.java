/*
 * Forwards a click on a link-option row to a callback, passing the row's current adapter position
 * so the callback can find the bound item. LinkOptionViewHolder creates one instance per clickable
 * area, using index 0 for the main view and 1 for the optional extra view.
 */
package app.share.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [View.OnClickListener] that invokes [function] with the view holder's position
 * when [function] is not null.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Function1 function;
    public final LinkOptionViewHolder viewHolder;

    public ButtonClickListener(Function1 function, LinkOptionViewHolder linkOptionViewHolder, int index) {
        this.index = index;
        this.function = function;
        this.viewHolder = linkOptionViewHolder;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        Function1 function = this.function;
        RecyclerView.ViewHolder baseViewHolder = this.viewHolder;
        // Both branches act the same way, so index only tells instances apart; the position is
        // read at click time and can be RecyclerView.NO_POSITION if the holder is not currently
        // bound.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(baseViewHolder, "this$0");
                if (function != null) {
                    function.invoke(Integer.valueOf(baseViewHolder.getBindingAdapterPosition()));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(baseViewHolder, "this$0");
                if (function != null) {
                    function.invoke(Integer.valueOf(baseViewHolder.getBindingAdapterPosition()));
                    break;
                }
                break;
        }
    }
}
